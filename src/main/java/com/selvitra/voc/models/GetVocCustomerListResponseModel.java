/*
 * Models a list response whose entries are id/name pairs, stored in resultData with the
 * BaseResponseModel fields; setResultData lets callers replace the whole list. Each entry is
 * Parcelable, so entries can be placed in a Parcel one by one. writeToParcel writes id and then
 * name, and CREATOR rebuilds an entry by reading them back in that order.
 */
package com.selvitra.voc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class GetVocCustomerListResponseModel extends BaseResponseModel {

    private ArrayList<GetVocCustomerListDataModel> resultData;

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this response; it is null unless something assigns it.
     */
    public ArrayList<GetVocCustomerListDataModel> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<GetVocCustomerListDataModel> resultData) {
        this.resultData = resultData;
    }

    public static class GetVocCustomerListDataModel implements Parcelable {

        public static final Creator<GetVocCustomerListDataModel> CREATOR = new Creator<GetVocCustomerListDataModel>() {
            @Override
            public GetVocCustomerListDataModel createFromParcel(Parcel in) {
                return new GetVocCustomerListDataModel(in);
            }

            @Override
            public GetVocCustomerListDataModel[] newArray(int size) {
                return new GetVocCustomerListDataModel[size];
            }
        };
        private String id;
        private String name;

        protected GetVocCustomerListDataModel(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        public static Creator<GetVocCustomerListDataModel> getCREATOR() {
            return CREATOR;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
        }
    }
}
