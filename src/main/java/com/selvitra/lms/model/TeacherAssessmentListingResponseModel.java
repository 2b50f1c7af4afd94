/*
 * Wraps the inherited base response fields with a list of TeacherAssessmentListingModel entries
 * under resultData, exposed through a getter and setter; the list stays null until set.
 */
package com.selvitra.lms.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class TeacherAssessmentListingResponseModel extends BaseResponseModel {

    private ArrayList<TeacherAssessmentListingModel> resultData;

    public ArrayList<TeacherAssessmentListingModel> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<TeacherAssessmentListingModel> resultData) {
        this.resultData = resultData;
    }



}
