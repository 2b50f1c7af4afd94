package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

/**
 * One page of announcements. ASSETS_BASE_URL and batch_id arrive with the list, not with each
 * item.
 */
public class AnnouncementListResponseModel extends BaseResponseModel {
    private String ASSETS_BASE_URL;
    private String batch_id;
    private ArrayList<AnnouncementResultData> resultData;

    public String getASSETS_BASE_URL() {
        return ASSETS_BASE_URL;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public ArrayList<AnnouncementResultData> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<AnnouncementResultData> resultData) {
        this.resultData = resultData;
    }

}
