package com.selvitra.preboarding.models;

import com.base.model.BaseResponseModel;

import java.util.List;

/**
 * Reply of welcome.php: the course categories and the banner images of the pre-boarding home. The
 * result data is also cached as JSON in the "pre_boarding_data" preference.
 */
public class WelcomeResponseModel extends BaseResponseModel {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private List<CategoryBean> category;
        /* Banner image addresses.*/
        private List<String> banner;

        public List<String> getBanner() {
            return banner;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        /**
         * id 1 and 2 open a course listing, 3 a course detail and 4 the about page.
         */
        public static class CategoryBean {
            private int id;
            private String name;
            private String thumb;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
