/*
 * Holds a server response whose result is a list of contact records, each one a set of string
 * fields filled in from the response and read back through getters. Records are Cloneable through
 * the default shallow copy, and getFullName is the only getter that derives a value.
 */
package com.selvitra.contact.model;

import app.util.StringUtils;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class ContactListResponseModel extends BaseResponseModel {

    private ArrayList<ContactResultData> resultData;

    public ArrayList<ContactResultData> getResultData() {
        return resultData;
    }

    public class ContactResultData implements Cloneable {

        private String id;
        private String first_name;
        private String last_name;
        private String mobile_no;
        private String pic;
        private String email;
        private String department;
        private String designation;
        private String qualification;

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public String getDepartment() {
            return department;
        }

        public String getDesignation() {
            return designation;
        }

        public String getEmail() {
            return email;
        }

        public String getFirst_name() {
            return first_name;
        }

        /**
         * Joins first_name and last_name, skipping any part that StringUtils reports as empty,
         * with nothing between them: "Ann" and "Lee" give "AnnLee", and two empty parts give "".
         */
        public String getFullName() {
            StringBuilder nameBuilder = new StringBuilder();
            if (!StringUtils.isEmpty(first_name)) {
                nameBuilder.append(first_name);
            }
            if (!StringUtils.isEmpty(last_name)) {
                nameBuilder.append(last_name);
            }
            return nameBuilder.toString();

        }

        public String getId() {
            return id;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getPic() {
            return pic;
        }

        public String getQualification() {
            return qualification;
        }
    }
}
