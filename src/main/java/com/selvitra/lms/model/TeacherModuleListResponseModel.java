/*
 * Wraps a teacher module list response: BaseResponseModel plus a resultData list of
 * TeacherModuleListModel items, read and replaced through its getter and setter.
 */
package com.selvitra.lms.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class TeacherModuleListResponseModel extends BaseResponseModel {

    private ArrayList<TeacherModuleListModel> resultData;

    public ArrayList<TeacherModuleListModel> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<TeacherModuleListModel> resultData) {
        this.resultData = resultData;
    }

}
