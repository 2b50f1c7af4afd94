/*
 * Maps a suggested-course response to a list of entries, each carrying an institute, view URL, raw
 * and formatted start date, duration, id, title, image and two key points, all as strings exposed
 * only through getters. The entry class is inner rather than static, so every instance is tied to
 * an enclosing response object.
 */
package com.selvitra.lms.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class SuggestedCourseResponseModel extends BaseResponseModel {

    /**
     * Null until populated; the list has no setter, so it cannot be replaced through this class.
     */
    private ArrayList<SuggestedCourseResultdata> resultData;

    public ArrayList<SuggestedCourseResultdata> getResultData() {
        return resultData;
    }

    public class SuggestedCourseResultdata {
        private String course_institute;
        private String view_url;
        private String course_start_date;
        private String course_start_date_fomated;
        private String duration;
        private String id;
        private String post_title;
        private String course_image;
        /**
         * Key points come as two numbered fields rather than a list, so each entry holds at most
         * two.
         */
        private String key_points_0;
        private String key_points_1;

        public String getCourse_institute() {
            return course_institute;
        }

        public String getView_url() {
            return view_url;
        }

        public String getCourse_start_date() {
            return course_start_date;
        }

        public String getCourse_start_date_fomated() {
            return course_start_date_fomated;
        }

        public String getDuration() {
            return duration;
        }

        public String getId() {
            return id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getCourse_image() {
            return course_image;
        }

        public String getKey_points_0() {
            return key_points_0;
        }

        public String getKey_points_1() {
            return key_points_1;
        }
    }
}
