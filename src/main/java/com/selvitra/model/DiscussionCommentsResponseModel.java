/*
 * Response model holding one discussion together with the comments posted under it. resultData
 * pairs a DiscusionData header with an ArrayList of CommentsData entries. The wrapper and the
 * header expose getters only, while CommentsData also has setters. Each comment carries its text,
 * creation time, author id, author name, picture and role, all as strings.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class DiscussionCommentsResponseModel extends BaseResponseModel {

    public DiscussionCommentResultData getResultData() {
        return resultData;
    }

    private DiscussionCommentResultData resultData;

    /**
     * Inner class; getComments returns the stored list itself, so adding to that list changes this
     * model.
     */
    public class DiscussionCommentResultData {

        public ArrayList<CommentsData> getComments() {
            return comments;
        }

        public DiscusionData getDiscussion() {
            return discussion;
        }

        private ArrayList<CommentsData> comments;
        private DiscusionData discussion;
    }

    /**
     * The only static nested type in this file and the only one with setters, so comments can be
     * created and edited without an outer instance.
     */
    public static class CommentsData {
        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getCreated_by() {
            return created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getCreated_by_name() {
            return created_by_name;
        }

        public void setCreated_by_name(String created_by_name) {
            this.created_by_name = created_by_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUser_role() {
            return user_role;
        }

        public void setUser_role(String user_role) {
            this.user_role = user_role;
        }

        private String comment;
        private String created;
        private String created_by;
        private String created_by_name;
        private String id;

        private String pic;
        private String user_role;

    }

    /**
     * Every header field is a string, including avg_rating, which callers must parse before
     * treating it as a number.
     */
    public class DiscusionData {
        public String getAvg_rating() {
            return avg_rating;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_role() {
            return user_role;
        }

        public String getPic() {
            return pic;
        }

        private String avg_rating;
        private String created_by;
        private String description;
        private String id;
        private String start_date;
        private String title;
        private String user_role;
        private String pic;
    }
}
