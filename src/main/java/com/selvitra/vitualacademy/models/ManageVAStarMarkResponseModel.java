package com.selvitra.vitualacademy.models;

import com.base.model.BaseResponseModel;

/**
 * Reply to addRatings: the rating the server stored for the course, as decimal text.
 */
public class ManageVAStarMarkResponseModel extends BaseResponseModel {

    private ManageVAStarMarkResultData resultData;

    public ManageVAStarMarkResultData getResultData() {
        return resultData;
    }

    public static class ManageVAStarMarkResultData {
        private String ratings;

        public String getRatings() {
            return ratings;
        }
    }
}
