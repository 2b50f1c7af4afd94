/*
 * Attendance response whose resultData bundles a live-session list with batch-wide participation
 * percentages; the list reuses TeacherLiveClassResponseModel.ContentResultData entries. Both
 * nested classes offer only getters, and because they are non-static inner classes, each instance
 * belongs to an enclosing TeacherAttendanceResponseModel.
 */
package com.selvitra.lms.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class TeacherAttendanceResponseModel extends BaseResponseModel {
    private AttendnaceResultData resultData;

    public AttendnaceResultData getResultData() {
        return resultData;
    }

    public class AttendnaceResultData {
        private ArrayList<TeacherLiveClassResponseModel.ContentResultData> liveSessionAttendance;
        private BatchParticipationDetailModel batchPaticipationDetails;

        public BatchParticipationDetailModel getBatchPaticipationDetails() {
            return batchPaticipationDetails;
        }

        public ArrayList<TeacherLiveClassResponseModel.ContentResultData> getLiveSessionAttendance() {
            return liveSessionAttendance;
        }
    }

    public class BatchParticipationDetailModel {
        /**
         * These percentages stay raw Strings, unlike ContentResultData, whose percentage getters
         * parse to float and map an empty value to 0.
         */
        private String class_participation_percentage_in_live_class;
        private String class_participation_percentage_in_recorded_class;

        public String getClass_participation_percentage_in_live_class() {
            return class_participation_percentage_in_live_class;
        }

        public String getClass_participation_percentage_in_recorded_class() {
            return class_participation_percentage_in_recorded_class;
        }
    }
}
