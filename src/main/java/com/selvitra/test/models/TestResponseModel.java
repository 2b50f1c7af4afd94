/*
 * Wraps a single TestModel as resultData on top of the BaseResponseModel state; resultData stays
 * null until set.
 */
package com.selvitra.test.models;

import com.base.model.BaseResponseModel;

public class TestResponseModel extends BaseResponseModel {

    private TestModel resultData;

    public TestResponseModel() {
    }

    public TestModel getResultData() {
        return resultData;
    }

    public void setResultData(TestModel resultData) {
        this.resultData = resultData;
    }
}
