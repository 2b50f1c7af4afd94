/*
 * Adds to the inherited base response fields a single resultData object of type
 * TeacherAssessmentReviewResultModel, reached through a plain getter and setter.
 */
package com.selvitra.lms.model;

import com.base.model.BaseResponseModel;

public class TeacherAssessmentReviewResponseModel extends BaseResponseModel {

    private TeacherAssessmentReviewResultModel resultData;

    public TeacherAssessmentReviewResultModel getResultData() {
        return resultData;
    }

    public void setResultData(TeacherAssessmentReviewResultModel resultData) {
        this.resultData = resultData;
    }

}
