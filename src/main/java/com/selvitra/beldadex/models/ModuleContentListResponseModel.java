package com.selvitra.beldadex.models;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class ModuleContentListResponseModel extends BaseResponseModel {

    /**
     * May be null; BeldaDexActivity treats null the same as an empty list.
     */
    public ArrayList<ContentListModel> resultData;

    public ArrayList<ContentListModel> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<ContentListModel> resultData) {
        this.resultData = resultData;
    }
}
