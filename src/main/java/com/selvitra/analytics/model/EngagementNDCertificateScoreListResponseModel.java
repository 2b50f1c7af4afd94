/*
 * Carries a response listing content activity records, each with names, type ids, start and end
 * dates, a float completion percentage, a completion status, a pass flag and marks as text. Each
 * record implements Parcelable: writeToParcel writes the eleven fields in one fixed order, the
 * Parcel constructor reads them back in that same order, and CREATOR rebuilds single records and
 * arrays from a Parcel. Records have getters only, so their values come from that constructor or
 * from outside the class.
 */
package com.selvitra.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class EngagementNDCertificateScoreListResponseModel extends BaseResponseModel {
    /**
     * Never assigned in this class, so it stays null unless set from outside.
     */
    private ArrayList<EngagementNDCertificateScoreListResultData> resultData;

    public ArrayList<EngagementNDCertificateScoreListResultData> getResultData() {
        return resultData;
    }

    public static class EngagementNDCertificateScoreListResultData implements Parcelable {
        /**
         * Android uses this static CREATOR field to rebuild records, so it must stay public,
         * static and named CREATOR.
         */
        public static final Creator<EngagementNDCertificateScoreListResultData> CREATOR = new Creator<EngagementNDCertificateScoreListResultData>() {
            @Override
            public EngagementNDCertificateScoreListResultData createFromParcel(Parcel in) {
                return new EngagementNDCertificateScoreListResultData(in);
            }

            @Override
            public EngagementNDCertificateScoreListResultData[] newArray(int size) {
                return new EngagementNDCertificateScoreListResultData[size];
            }
        };
        private String id;
        private String content_name;
        private String activity_type;
        private String content_type_id;
        private String start_date;
        private String end_date;
        private float completion_percentage;
        private String content_completion_status;
        private String content_type_name;
        private boolean is_passed;
        private String marks_obtained;

        /**
         * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field on one side only shifts every later read and corrupts the record.
         */
        protected EngagementNDCertificateScoreListResultData(Parcel in) {
            this.id = in.readString();
            this.content_name = in.readString();
            this.activity_type = in.readString();
            this.content_type_id = in.readString();
            this.start_date = in.readString();
            this.end_date = in.readString();
            this.completion_percentage = in.readFloat();
            this.content_completion_status = in.readString();
            this.content_type_name = in.readString();
            // The pass flag travels as one byte, 1 for true and 0 for false, and any non-zero byte
            // reads back as true.
            this.is_passed = in.readByte() != 0;
            this.marks_obtained = in.readString();
        }

        public static Creator<EngagementNDCertificateScoreListResultData> getCREATOR() {
            return CREATOR;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public float getCompletion_percentage() {
            return completion_percentage;
        }

        public String getContent_completion_status() {
            return content_completion_status;
        }

        public String getContent_name() {
            return content_name;
        }

        public String getContent_type_id() {
            return content_type_id;
        }

        public String getContent_type_name() {
            return content_type_name;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getId() {
            return id;
        }

        public String getMarks_obtained() {
            return marks_obtained;
        }

        public String getStart_date() {
            return start_date;
        }

        public boolean isIs_passed() {
            return is_passed;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.id);
            parcel.writeString(this.content_name);
            parcel.writeString(this.activity_type);
            parcel.writeString(this.content_type_id);
            parcel.writeString(this.start_date);
            parcel.writeString(this.end_date);
            parcel.writeFloat(this.completion_percentage);
            parcel.writeString(this.content_completion_status);
            parcel.writeString(this.content_type_name);
            parcel.writeByte((byte) (this.is_passed ? 1 : 0));
            parcel.writeString(this.marks_obtained);
        }
    }
}
