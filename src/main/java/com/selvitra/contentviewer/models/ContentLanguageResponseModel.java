/*
 * Response wrapper whose resultData holds a list of language entries, each with only a name. The
 * classes expose getters only, so values are read but not changed through this API.
 */
package com.selvitra.contentviewer.models;

import com.base.model.BaseResponseModel;

import java.util.List;

public class ContentLanguageResponseModel extends BaseResponseModel {

    private ContentLanguageListBean resultData;


    public ContentLanguageListBean getResultData() {
        return resultData;
    }


    public static class ContentLanguageListBean {
        private List<LanguageBean> language;

        public List<LanguageBean> getLanguage() {
            return language;
        }

    }

    public static class LanguageBean {

        private String name;

        public String getName() {
            return name;
        }

    }
}
