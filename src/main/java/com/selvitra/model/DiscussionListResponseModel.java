/*
 * Response model whose result is a flat list of discussions, one DiscussionResultData each. An
 * entry keeps publisher, start date and end date as separate label and value strings, alongside
 * the module id and name. Permissions and draft state are int fields, and the comment count is a
 * string. Every field except user_role has a setter, so entries can be edited in place after
 * creation.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class DiscussionListResponseModel extends BaseResponseModel {

    public ArrayList<DiscussionResultData> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<DiscussionResultData> resultData) {
        this.resultData = resultData;
    }

    /**
     * getResultData returns this list itself, so changes made through it show up in the model; it
     * is null until set.
     */
    private ArrayList<DiscussionResultData> resultData;

    /**
     * Inner class, so building one by hand needs an outer instance, as in response.new
     * DiscussionResultData().
     */
    public class DiscussionResultData
    {
        private String id;
        private String title;
        private String description;
        private String module_id;
        private String module_name;
        /**
         * Publisher, start date and end date are each split into a label string and a value
         * string, so each pair is updated through two separate setters.
         */
        private String published_by_label;
        private String published_by_value;
        private String start_date_label;
        private String start_date_value;

        public String getEnd_date_label() {
            return end_date_label;
        }

        public void setEnd_date_label(String end_date_label) {
            this.end_date_label = end_date_label;
        }

        public String getEnd_date_value() {
            return end_date_value;
        }

        public void setEnd_date_value(String end_date_value) {
            this.end_date_value = end_date_value;
        }

        private String end_date_label;
        private String end_date_value;
        /**
         * The permissions are ints, not booleans, so any check compares against a number; all four
         * stay 0 until set.
         */
        private int allow_view;
        private int allow_reply;
        private int allow_delete;
        private int allow_edit;
        /**
         * The draft state uses the same int style as the permissions.
         */
        private int is_draft;
        private String user_role;
        /**
         * The comment count is kept as a String, so it has to be parsed before it can be compared
         * or added.
         */
        private String comments_count;

        public int getIs_draft() {
            return is_draft;
        }

        public void setIs_draft(int is_draft) {
            this.is_draft = is_draft;
        }

        public String getComments_count() {
            return comments_count;
        }

        public void setComments_count(String comments_count) {
            this.comments_count = comments_count;
        }

        /**
         * user_role has no setter; it is only read.
         */
        public String getUser_role() {
            return user_role;
        }

        public int getAllow_reply() {
            return allow_reply;
        }

        public void setAllow_reply(int allow_reply) {
            this.allow_reply = allow_reply;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getModule_id() {
            return module_id;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public String getModule_name() {
            return module_name;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        public String getPublished_by_label() {
            return published_by_label;
        }

        public void setPublished_by_label(String published_by_label) {
            this.published_by_label = published_by_label;
        }

        public String getPublished_by_value() {
            return published_by_value;
        }

        public void setPublished_by_value(String published_by_value) {
            this.published_by_value = published_by_value;
        }

        public String getStart_date_label() {
            return start_date_label;
        }

        public void setStart_date_label(String start_date_label) {
            this.start_date_label = start_date_label;
        }

        public String getStart_date_value() {
            return start_date_value;
        }

        public void setStart_date_value(String start_date_value) {
            this.start_date_value = start_date_value;
        }

        public int getAllow_view() {
            return allow_view;
        }

        public void setAllow_view(int allow_view) {
            this.allow_view = allow_view;
        }

        public int getAllow_delete() {
            return allow_delete;
        }

        public void setAllow_delete(int allow_delete) {
            this.allow_delete = allow_delete;
        }

        public int getAllow_edit() {
            return allow_edit;
        }

        public void setAllow_edit(int allow_edit) {
            this.allow_edit = allow_edit;
        }
    }
}
