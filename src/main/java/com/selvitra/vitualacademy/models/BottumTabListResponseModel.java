package com.selvitra.vitualacademy.models;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

/**
 * Reply to getVaTabs: the tabs of the bottom navigation bar, in display order.
 */
public class BottumTabListResponseModel extends BaseResponseModel {

    private ArrayList<BottumTabListResultData> resultData;

    public ArrayList<BottumTabListResultData> getResultData() {
        return resultData;
    }

    /**
     * One tab: its title, its icon address and tab_type, the number the bar's click listeners
     * route on (1 landing, 3 profile, 4 search, 6 trainings).
     */
    public static class BottumTabListResultData {
        private String title;
        private String url;
        private int tab_type;

        public int getTab_type() {
            return tab_type;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
