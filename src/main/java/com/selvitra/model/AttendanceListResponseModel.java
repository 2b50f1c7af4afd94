/*
 * Response model for an attendance summary. One ResultModel holds the user's attendance
 * percentage, the class and attendance counts, and the per-session rows as AttendanceListModel.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class AttendanceListResponseModel extends BaseResponseModel {

    private ResultModel resultData;

    public ResultModel getResultData() {
        return resultData;
    }

    /**
     * A non-static inner class, so each ResultModel is tied to an enclosing response instance and
     * cannot be created without one.
     */
    public class ResultModel{
        /**
         * The percentage is stored as its own int, not computed from the two counts below, so
         * changing a count through its setter does not update it.
         */
        private int own_attendacne_percentage;
        private int total_class_count;
        private int total_attendance_count;
        private ArrayList<AttendanceListModel> live_session_attendance;

        public ArrayList<AttendanceListModel> getLive_session_attendance() {
            return live_session_attendance;
        }

        public int getOwn_attendacne_percentage() {
            return own_attendacne_percentage;
        }

        public int getTotal_attendance_count() {
            return total_attendance_count;
        }

        public int getTotal_class_count() {
            return total_class_count;
        }

        public void setLive_session_attendance(ArrayList<AttendanceListModel> live_session_attendance) {
            this.live_session_attendance = live_session_attendance;
        }

        public void setOwn_attendacne_percentage(int own_attendacne_percentage) {
            this.own_attendacne_percentage = own_attendacne_percentage;
        }

        public void setTotal_attendance_count(int total_attendance_count) {
            this.total_attendance_count = total_attendance_count;
        }

        public void setTotal_class_count(int total_class_count) {
            this.total_class_count = total_class_count;
        }
    }
}
