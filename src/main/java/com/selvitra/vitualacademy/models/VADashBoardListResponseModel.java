/*
 * Holds the virtual academy dashboard reply: resultData carries a list of banner image addresses
 * and five course lists, one for each dashboard row. All five rows use the same MyCoursesListBean
 * card type. Nothing is derived here; the getters return the parsed lists themselves, and only a
 * card's bookmark flag and rating can be changed afterwards.
 */
package com.selvitra.vitualacademy.models;

import com.base.model.BaseResponseModel;

import java.util.List;

/**
 * Reply to userCourseList: the banner images and the five course rows of the virtual academy
 * dashboard.
 */
public class VADashBoardListResponseModel extends BaseResponseModel {

    /**
     * Stays null unless the reply carries it, so check it before reading any row.
     */
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        /* Banner image addresses.*/
        private List<String> banner;
        /**
         * Each row list is set only from the reply and stays null when the reply has none; an
         * empty list is a row with no cards.
         */
        private List<MyCoursesListBean> my_courses;
        private List<MyCoursesListBean> recommendation_courses;
        private List<MyCoursesListBean> popular_courses;
        private List<MyCoursesListBean> executive_courses;
        private List<MyCoursesListBean> degree_courses;

        /**
         * Returns the held list itself rather than a copy, so a caller that changes it changes
         * what every other reader of this reply sees.
         */
        public List<String> getBanner() {
            return banner;
        }

        public List<MyCoursesListBean> getDegree_courses() {
            return degree_courses;
        }

        public List<MyCoursesListBean> getExecutive_courses() {
            return executive_courses;
        }

        public List<MyCoursesListBean> getMy_courses() {
            return my_courses;
        }

        public List<MyCoursesListBean> getPopular_courses() {
            return popular_courses;
        }

        public List<MyCoursesListBean> getRecommendation_courses() {
            return recommendation_courses;
        }
    }

    /**
     * One course card of any dashboard row. course_origin tells where the course comes from (1
     * catalogue course with batch and enrol-before date, 2 portal course, 3 enterprise course).
     * ratings is the user's own star rating; ratings_count the number of ratings given.
     */
    public static class MyCoursesListBean {
        private int course_id;
        private int course_origin;
        private String title;
        private String institute;
        private String thumb;
        private String batch;
        private String duration;
        private String start_date;
        /**
         * Reads 0 both when the user has not rated and when the reply leaves the field out, since
         * an int field defaults to 0.
         */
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
         * A change made here stays in this object; nothing in this class sends it anywhere.
         */
        public void setIs_bookmarked(boolean is_bookmarked) {
            this.is_bookmarked = is_bookmarked;
        }

        public void setRatings(int ratings) {
            this.ratings = ratings;
        }
    }
}
