package com.selvitra.assignment.models;

import com.base.model.BaseResponseModel;

public class AssignmentDetailResponseModel extends BaseResponseModel {
    public AssignmentDetailModel getResultData() {
        return resultData;
    }
    public void setResultData(AssignmentDetailModel resultData) {
        this.resultData = resultData;
    }
    /**
     * Null until set; the detail payload is carried under resultData.
     */
    private AssignmentDetailModel resultData;
}
