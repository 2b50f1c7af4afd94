/*
 * Response whose resultData is a read-only list of LiveClassResponseModel.LiveClassBase items,
 * null until populated.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class CheckLiveClassStatusResModel extends BaseResponseModel {
    private ArrayList<LiveClassResponseModel.LiveClassBase> resultData;

    public ArrayList<LiveClassResponseModel.LiveClassBase> getResultData() {
        return resultData;
    }
}
