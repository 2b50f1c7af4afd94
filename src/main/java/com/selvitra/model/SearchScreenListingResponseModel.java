/*
 * Models a search response as a list of SearchListBean rows, each able to hold a module, course,
 * content and batch entry side by side. The nested beans expose getters only, so this code never
 * writes their fields, and any of them left unfilled reads as null.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.List;

public class SearchScreenListingResponseModel  extends BaseResponseModel {

    private List<SearchListBean> resultData;

    public List<SearchListBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<SearchListBean> resultData) {
        this.resultData = resultData;
    }

    public static class SearchListBean {

        /**
         * These field names start with a capital letter, unlike the rest of the model. A getter is
         * their only access, and any of the four can be null for a given row.
         */
        private ModuleBean Module;

        private CourseBean Course;

        private ContentBean Content;

        private BatchBean Batch;

        public ModuleBean getModule() {
            return Module;
        }

        public CourseBean getCourse() {
            return Course;
        }

        public ContentBean getContent() {
            return Content;
        }

        public BatchBean getBatch() {
            return Batch;
        }
    }

    /**
     * Minimal module reference holding just an id and a name.
     */
    public static class ModuleBean {


        private String id;

        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class CourseBean {

        private String institute_id;

        public String getInstitute_id() {
            return institute_id;
        }
    }

    /**
     * Every id here, content_type_id included, is a String. SearchDataModel keeps content_type_id
     * as an int, so matching the two needs a conversion.
     */
    public static class ContentBean {

        private String batch_id;
        private String module_id;

        private String content_path;
        private String description;

        private String id;

        private String parent_id;

        private String ref_type;

        private String title;

        public String getBatch_id() {
            return batch_id;
        }

        public String getContent_path() {
            return content_path;
        }

        public String getContent_type_id() {
            return content_type_id;
        }

        /**
         * Declared below its getter; where a field sits in the source has no effect on access.
         */
        private String content_type_id;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getModule_id() {
            return module_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getRef_type() {
            return ref_type;
        }

        public String getTitle() {
            return title;
        }


    }

    public static class BatchBean {

        private String id;

        private String name;

        /**
         * Read through isIs_announcement, a getter name formed by prefixing "is" to the field name
         * as it stands.
         */
        private boolean is_announcement;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isIs_announcement() {
            return is_announcement;
        }
    }
}
