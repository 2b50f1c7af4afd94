package com.selvitra.notification.models;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

/**
 * One page of notificationList. total is the count over all pages; the list is complete once the
 * rows held reach it.
 */
public class NotificationListResponseModel extends BaseResponseModel {

    private int total;
    private ArrayList<NotificationListModel> resultData;

    public ArrayList<NotificationListModel> getResultData() {
        return resultData;
    }

    public int getTotal() {
        return total;
    }
}
