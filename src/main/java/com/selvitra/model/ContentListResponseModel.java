/*
 * Response wrapping a list of ContentResultData items. Unlike the other response models here, it
 * also has a setter, so callers can replace the whole list.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class ContentListResponseModel extends BaseResponseModel {
    private ArrayList<ContentResultData> resultData;

    public ArrayList<ContentResultData> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<ContentResultData> resultData) {
        this.resultData = resultData;
    }
}
