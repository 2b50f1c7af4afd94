package com.selvitra.helpdesk.models;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

/**
 * Reply to getHelpdeskCategory. Like the help desk list, each row wraps its record under the
 * model name: {"HelpCategory": {"id": …, "title": …}}.
 */
public class HelpDeskCategoryResponseModel extends BaseResponseModel {

    private ArrayList<HelpCategoryDataModel> resultData;

    public ArrayList<HelpCategoryDataModel> getResultData() {
        return resultData;
    }

    public static class HelpCategoryDataModel {
        private HelpCategoryModel HelpCategory;

        public HelpCategoryModel getHelpCategory() {
            return HelpCategory;
        }
    }

    public static class HelpCategoryModel {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
