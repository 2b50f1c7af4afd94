/*
 * Maps one page of the product list reply: an outer model with a nested result that holds the
 * course cards and the banner addresses. Each card is a flat set of fields read only through
 * getters. All card values except course_id are strings, so dates, fees and durations are not
 * parsed here.
 */
package com.selvitra.preboarding.models;

import com.base.model.BaseResponseModel;

import java.util.List;

/**
 * One page of product-list.php: the courses of a category and the banner images.
 */
public class ProductResponseModel extends BaseResponseModel {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        /**
         * No default list is set, so either list stays null unless it is filled; check before
         * iterating.
         */
        private List<CoursesListBean> courses_list;
        /* Banner image addresses.*/
        private List<String> banner;

        public List<String> getBanner() {
            return banner;
        }

        public List<CoursesListBean> getCourses_list() {
            return courses_list;
        }

        /**
         * One course card. url is the course page that the share action sends.
         */
        public static class CoursesListBean {
            /**
             * course_id is the only numeric field: it reads 0 when unset, while the string fields
             * read null.
             */
            private int course_id;
            private String title;
            private String institute;
            private String thumb;
            private String course_type;
            private String batch;
            private String duration;
            private String start_date;
            private String fee;
            private String url;

            public String getBatch() {
                return batch;
            }

            public int getCourse_id() {
                return course_id;
            }

            public String getCourse_type() {
                return course_type;
            }

            public String getDuration() {
                return duration;
            }

            public String getFee() {
                return fee;
            }

            public String getInstitute() {
                return institute;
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

            public String getUrl() {
                return url;
            }
        }
    }
}
