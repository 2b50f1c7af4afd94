/*
 * Wraps a list of SearchUserData results in a BaseResponseModel; the list is null until
 * setResultData assigns one.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class SearchUserResponseModel extends BaseResponseModel {
    private ArrayList<SearchUserData> resultData;

    public ArrayList<SearchUserData> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<SearchUserData> resultData) {
        this.resultData = resultData;
    }
}
