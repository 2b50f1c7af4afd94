/*
 * Wraps a list of TestListingModel entries as resultData on top of BaseResponseModel. Because
 * TestListingModel extends this class, each entry carries its own resultData slot as well.
 */
package com.selvitra.test.models;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class TestListingResponseModel extends BaseResponseModel {
    private ArrayList<TestListingModel> resultData;

    public TestListingResponseModel() {
    }

    public ArrayList<TestListingModel> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<TestListingModel> resultData) {
        this.resultData = resultData;
    }
}
