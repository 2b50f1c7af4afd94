/*
 * Carries a response listing per-user summaries: an id, a name, a picture, last activity as a
 * string, four float metrics and an int team marker. Each summary implements Parcelable so it can
 * travel in an Intent extra or a Bundle and be rebuilt by CREATOR; the constructor reads the nine
 * fields in exactly the order writeToParcel writes them.
 */
package com.selvitra.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class UserSummaryListResponseModel extends BaseResponseModel {
    /**
     * Never assigned in this class, so it is null until filled from outside.
     */
    private ArrayList<UserSummaryListResultData> resultData;

    public ArrayList<UserSummaryListResultData> getResultData() {
        return resultData;
    }

    public static class UserSummaryListResultData implements Parcelable {

        /**
         * Android looks up this public static CREATOR field to rebuild summaries and arrays of
         * them.
         */
        public static final Creator<UserSummaryListResultData> CREATOR = new Creator<UserSummaryListResultData>() {
            @Override
            public UserSummaryListResultData createFromParcel(Parcel in) {
                return new UserSummaryListResultData(in);
            }

            @Override
            public UserSummaryListResultData[] newArray(int size) {
                return new UserSummaryListResultData[size];
            }
        };

        private String id;
        private String name;
        private String pic;
        private String last_active;
        private float access_duration;
        private float engagement_score;
        private float training_completion;
        private float certification_score;
        /**
         * Kept as an int rather than a boolean; the analytics screen compares it to 1, so any
         * other value, including 0, leaves the team page and its icon out.
         */
        private int is_team;

        /**
         * Four strings are read first, then four floats, then the int, matching writeToParcel; a
         * mismatch in order or type on either side corrupts every later field.
         */
        protected UserSummaryListResultData(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.pic = in.readString();
            this.last_active = in.readString();
            this.access_duration = in.readFloat();
            this.engagement_score = in.readFloat();
            this.training_completion = in.readFloat();
            this.certification_score = in.readFloat();
            this.is_team = in.readInt();
        }

        public float getAccess_duration() {
            return access_duration;
        }

        public float getCertification_score() {
            return certification_score;
        }

        public float getEngagement_score() {
            return engagement_score;
        }

        public String getId() {
            return id;
        }

        public int getIs_team() {
            return is_team;
        }

        public String getLast_active() {
            return last_active;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public float getTraining_completion() {
            return training_completion;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.id);
            parcel.writeString(this.name);
            parcel.writeString(this.pic);
            parcel.writeString(this.last_active);
            parcel.writeFloat(this.access_duration);
            parcel.writeFloat(this.engagement_score);
            parcel.writeFloat(this.training_completion);
            parcel.writeFloat(this.certification_score);
            parcel.writeInt(this.is_team);
        }
    }
}
