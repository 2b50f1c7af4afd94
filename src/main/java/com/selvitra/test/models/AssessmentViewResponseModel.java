/*
 * Extends BaseResponseModel with one TestListingModel payload held in resultData, read and written
 * through a plain getter and setter.
 */
package com.selvitra.test.models;

import com.base.model.BaseResponseModel;

public class AssessmentViewResponseModel extends BaseResponseModel {


    private TestListingModel resultData;

    public TestListingModel getResultData() {
        return resultData;
    }

    public void setResultData(TestListingModel resultData) {
        this.resultData = resultData;
    }
}
