package com.selvitra.vitualacademy.models;

import com.base.model.BaseResponseModel;

import java.util.List;

/**
 * Reply to userCourseDetail: one course and the sections its detail page offers as tabs.
 */
public class VAProductDetailsResponseModel extends BaseResponseModel {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    /**
     * is_enrolled is 1 once the user is enrolled or has asked to be. url is the course page that
     * the share action sends.
     */
    public static class ResultDataBean {
        private int course_id;
        private int course_origin;
        private String title;
        private String institute;
        private String thumb;
        private String url;
        private int is_enrolled;
        private boolean is_bookmarked;
        private List<AvailabelSectionsBean> availabel_sections;

        public List<AvailabelSectionsBean> getAvailabel_sections() {
            return availabel_sections;
        }

        public int getCourse_id() {
            return course_id;
        }

        public int getCourse_origin() {
            return course_origin;
        }

        public String getInstitute() {
            return institute;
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

        public boolean isIs_bookmarked() {
            return is_bookmarked;
        }

        public int isIs_enrolled() {
            return is_enrolled;
        }

        /**
         * One tab of the detail page: id is the section sent in the page address, name the tab
         * title.
         */
        public static class AvailabelSectionsBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
