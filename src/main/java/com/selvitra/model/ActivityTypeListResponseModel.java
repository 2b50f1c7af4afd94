/*
 * Response model holding a list of activity types, each a record that can be passed between
 * Android components as a Parcelable. Each record writes its six fields to a Parcel in a fixed
 * order, and the protected Parcel constructor reads them back in that same order. CREATOR gives
 * the framework the way to rebuild single records and arrays.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class ActivityTypeListResponseModel extends BaseResponseModel {

    private ArrayList<ActivityTypeResultData> resultData;

    public ArrayList<ActivityTypeResultData> getResultData() {
        return resultData;
    }

    public static class ActivityTypeResultData implements Parcelable{
        private int id;
        private String activity_type;
        private String android_icon;
        /**
         * display_order and is_filter are held as strings, not as a number or a boolean, so
         * callers must parse them before comparing or sorting.
         */
        private String display_order;
        private String is_filter;
        private String category_type;

        /**
         * Lets a record be created empty and then filled through the setters.
         */
        public ActivityTypeResultData() {
        }

        public String getActivity_type() {
            return activity_type;
        }

        public String getAndroid_icon() {
            return android_icon;
        }

        public String getCategory_type() {
            return category_type;
        }

        public String getDisplay_order() {
            return display_order;
        }

        public int getId() {
            return id;
        }

        public String getIs_filter() {
            return is_filter;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public void setAndroid_icon(String android_icon) {
            this.android_icon = android_icon;
        }

        public void setCategory_type(String category_type) {
            this.category_type = category_type;
        }

        public void setDisplay_order(String display_order) {
            this.display_order = display_order;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_filter(String is_filter) {
            this.is_filter = is_filter;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the parcel layout: id first, then the five strings. The Parcel
            // constructor must read in exactly this order, or values shift into the wrong fields.
            dest.writeInt(this.id);
            dest.writeString(this.activity_type);
            dest.writeString(this.android_icon);
            dest.writeString(this.display_order);
            dest.writeString(this.is_filter);
            dest.writeString(this.category_type);
        }

        protected ActivityTypeResultData(Parcel in) {
            this.id = in.readInt();
            this.activity_type = in.readString();
            this.android_icon = in.readString();
            this.display_order = in.readString();
            this.is_filter = in.readString();
            this.category_type = in.readString();
        }

        /**
         * Used by the framework to rebuild records from a Parcel. newArray only sizes an empty
         * array, which the framework fills afterwards.
         */
        public static final Parcelable.Creator<ActivityTypeResultData> CREATOR = new Parcelable.Creator<ActivityTypeResultData>() {
            @Override
            public ActivityTypeResultData createFromParcel(Parcel source) {
                return new ActivityTypeResultData(source);
            }

            @Override
            public ActivityTypeResultData[] newArray(int size) {
                return new ActivityTypeResultData[size];
            }
        };
    }
}
