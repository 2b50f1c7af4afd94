/*
 * Response to the survey-list request, adding the survey entries to the status and message that
 * FeedbackListFragment reads from BaseResponseModel.
 */
package com.selvitra.feedback.models;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class FeedbackResponseModel extends BaseResponseModel {
    private ArrayList<FeedbackResultDataInnerModel> resultData;

    public ArrayList<FeedbackResultDataInnerModel> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<FeedbackResultDataInnerModel> resultData) {
        this.resultData = resultData;
    }
}
