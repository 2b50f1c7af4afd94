package com.selvitra.preboarding.models;

import com.base.model.BaseResponseModel;

import java.util.List;

/**
 * Reply of product-details.php (or enterprise.php): one course and the sections its detail page
 * offers as tabs.
 */
public class ProductDetailsResponseModel extends BaseResponseModel {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private String title;
        private String institute;
        private String thumb;
        /* The course page that the share action sends.*/
        private String url;
        private String customer_care_no;
        private List<AvailabelSectionsBean> availabel_sections;

        public List<AvailabelSectionsBean> getAvailabel_sections() {
            return availabel_sections;
        }

        public String getCustomer_care_no() {
            return customer_care_no;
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
