/*
 * Response wrapper carrying the teacher's assignment listing as a list of
 * TeacherAssignmentListingModel entries, stored and returned as the same list reference.
 */
package com.selvitra.lms.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class TeacherAssigmentListResponseModel extends BaseResponseModel
{
    private ArrayList<TeacherAssignmentListingModel> resultData;

    public ArrayList<TeacherAssignmentListingModel> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<TeacherAssignmentListingModel> resultData) {
        this.resultData = resultData;
    }
}
