/*
 * Holds a list of batchmate records, each with descriptive strings, an int self marker and two
 * completed/total counter pairs for assignment and assessment. Only getters are exposed, so
 * resultData and every record field stay null or 0 until something outside these classes fills
 * them.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class BatchmateResponseModel extends BaseResponseModel {
    private ArrayList<BatchmateResultData> resultData;

    public ArrayList<BatchmateResultData> getResultData() {
        return resultData;
    }

    /**
     * This is an inner, non-static class, and so is SubModel, so creating either with new needs an
     * enclosing BatchmateResponseModel instance. Values such as attendance and module_completed
     * are kept as strings, not numbers.
     */
    public class BatchmateResultData {
        private String id;
        private String name;
        private String image;
        private String qualification;
        private String country;
        private String city;
        private String attendance;
        private String module_completed;
        private String query;
        private String last_active;
        private int self;
        private SubModel assignment;
        private SubModel assessment;

        public SubModel getAssessment() {
            return assessment;
        }

        public SubModel getAssignment() {
            return assignment;
        }

        public String getAttendance() {
            return attendance;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getLast_active() {
            return last_active;
        }

        public String getModule_completed() {
            return module_completed;
        }

        public String getName() {
            return name;
        }

        public String getQualification() {
            return qualification;
        }

        public String getQuery() {
            return query;
        }

        public int getSelf() {
            return self;
        }

        /**
         * Returns true only when self is exactly 1, so 0, 2 or -1 all give false; getSelf returns
         * the raw int.
         */
        public boolean isSelf() {
            return self == 1;
        }
    }

    /**
     * Both assignment and assessment use this same counter pair. No ratio is worked out here, so a
     * caller dividing completed by total must handle a total of 0 itself.
     */
    public class SubModel {
        private int completed;
        private int total;

        public int getCompleted() {
            return completed;
        }

        public int getTotal() {
            return total;
        }
    }

}
