package com.selvitra.vitualacademy.models;

import com.base.model.BaseResponseModel;

/**
 * Reply to courseBookMarks, which toggles the bookmark of a course and returns its new state.
 */
public class ManageVABookMarkResponseModel extends BaseResponseModel {

    private ManageVABookMarkResultData resultData;

    public ManageVABookMarkResultData getResultData() {
        return resultData;
    }

    public static class ManageVABookMarkResultData {
        private boolean is_bookmarked;

        public boolean isIs_bookmarked() {
            return is_bookmarked;
        }
    }
}
