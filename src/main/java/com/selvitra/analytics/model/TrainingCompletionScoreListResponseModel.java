/*
 * Carries a response listing course completion records, each with an id, a name, a course name,
 * start and end dates as strings, a status string and a float completion percentage. Each record
 * implements Parcelable, writing its seven fields in a fixed order and reading them back in that
 * same order, while CREATOR rebuilds single records and arrays.
 */
package com.selvitra.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class TrainingCompletionScoreListResponseModel extends BaseResponseModel {
    /**
     * Never assigned in this class, so it is null until set from outside.
     */
    private ArrayList<TrainingCompletionScoreListResultData> resultData;

    public ArrayList<TrainingCompletionScoreListResultData> getResultData() {
        return resultData;
    }

    public static class TrainingCompletionScoreListResultData implements Parcelable {
        /**
         * Must remain public, static and named CREATOR for Android to rebuild records from a
         * Parcel.
         */
        public static final Creator<TrainingCompletionScoreListResultData> CREATOR = new Creator<TrainingCompletionScoreListResultData>() {
            @Override
            public TrainingCompletionScoreListResultData createFromParcel(Parcel in) {
                return new TrainingCompletionScoreListResultData(in);
            }

            @Override
            public TrainingCompletionScoreListResultData[] newArray(int size) {
                return new TrainingCompletionScoreListResultData[size];
            }
        };
        private String id;
        private String name;
        private String course_name;
        private String start_date;
        private String end_date;
        private String training_completion_status;
        private float completion_percentage;

        /**
         * The read order must match writeToParcel field for field; the float percentage comes last
         * on both sides, and moving it on one side only would make the later reads pull the wrong
         * bytes.
         */
        protected TrainingCompletionScoreListResultData(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.course_name = in.readString();
            this.start_date = in.readString();
            this.end_date = in.readString();
            this.training_completion_status = in.readString();
            this.completion_percentage = in.readFloat();
        }

        public static Creator<TrainingCompletionScoreListResultData> getCREATOR() {
            return CREATOR;
        }

        public float getCompletion_percentage() {
            return completion_percentage;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getTraining_completion_status() {
            return training_completion_status;
        }

        /**
         * Returns 0 since no field carries a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.id);
            parcel.writeString(this.name);
            parcel.writeString(this.course_name);
            parcel.writeString(this.start_date);
            parcel.writeString(this.end_date);
            parcel.writeString(this.training_completion_status);
            parcel.writeFloat(this.completion_percentage);
        }
    }
}
