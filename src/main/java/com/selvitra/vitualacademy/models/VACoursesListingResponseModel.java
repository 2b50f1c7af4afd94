/*
 * Holds one page of courses for a virtual academy category listing, as a list of course rows under
 * resultData. CoursesListBean carries the same eleven fields as the dashboard's MyCoursesListBean.
 * Nothing is computed here: the getters hand back what the reply held.
 */
package com.selvitra.vitualacademy.models;

import com.base.model.BaseResponseModel;

import java.util.List;

/**
 * One page of a virtual academy course listing (the action CourseNominationUtils.getEndpoint
 * gives for the category).
 */
public class VACoursesListingResponseModel extends BaseResponseModel {

    /**
     * Stays null unless the reply fills it, so check it before iterating; an empty list is a page
     * with no courses.
     */
    private List<CoursesListBean> resultData;

    public List<CoursesListBean> getResultData() {
        return resultData;
    }

    /**
     * One course row; the fields mean the same as in VADashBoardListResponseModel.MyCoursesListBean.
     */
    public static class CoursesListBean {
        private int course_id;
        /**
         * Uses the dashboard card's codes (1 catalogue, 2 portal, 3 enterprise), and batch and
         * start_date matter for origin 1.
         */
        private int course_origin;
        private String title;
        private String institute;
        private String thumb;
        private String batch;
        private String duration;
        private String start_date;
        private int ratings;
        private int ratings_count;
        private boolean is_bookmarked;

        public String getBatch() {
            return batch;
        }

        public int getCourse_id() {
            return course_id;
        }

        public int getCourse_origin() {
            return course_origin;
        }

        public String getDuration() {
            return duration;
        }

        public String getInstitute() {
            return institute;
        }

        public int getRatings() {
            return ratings;
        }

        public int getRatings_count() {
            return ratings_count;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public boolean isIs_bookmarked() {
            return is_bookmarked;
        }

        /**
         * The bookmark flag and the rating are the only fields with setters, so a row can take a
         * new state in place while every other field stays as parsed.
         */
        public void setIs_bookmarked(boolean is_bookmarked) {
            this.is_bookmarked = is_bookmarked;
        }

        public void setRatings(int ratings) {
            this.ratings = ratings;
        }
    }
}
