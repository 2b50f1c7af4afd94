/*
 * Response model holding a list of banners, each with content type and content ids, a title, a
 * file path and a URL, all as strings.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class BannerListResponseModel extends BaseResponseModel {

    private ArrayList<BannerListResultData> resultData;

    public ArrayList<BannerListResultData> getResultData() {
        return resultData;
    }

    /**
     * Exposes getters only, so banner records cannot be changed through this class.
     */
    public static class BannerListResultData{
        private String content_type_id;
        private String  content_id;
        private String title;
        private String  file_path;
        private String url;

        public String getContent_id() {
            return content_id;
        }

        public String getContent_type_id() {
            return content_type_id;
        }

        public String getFile_path() {
            return file_path;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
