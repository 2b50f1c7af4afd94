/*
 * Models a response whose payload is a list of id/name channel entries, held in resultData
 * alongside the fields inherited from BaseResponseModel. Each entry is Parcelable, so it can be
 * flattened into an Android Parcel with writeToParcel and rebuilt through CREATOR, which calls the
 * Parcel constructor. The two sides must read and write the same fields in the same order, because
 * a Parcel stores values by position only.
 */
package com.selvitra.voc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class ChannelListResponseModel extends BaseResponseModel {

    private ArrayList<ChannelListDataModel> resultData;

    public ArrayList<ChannelListDataModel> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<ChannelListDataModel> resultData) {
        this.resultData = resultData;
    }

    public static class ChannelListDataModel implements Parcelable {
        public static final Creator<ChannelListDataModel> CREATOR = new Creator<ChannelListDataModel>() {
            @Override
            public ChannelListDataModel createFromParcel(Parcel in) {
                return new ChannelListDataModel(in);
            }

            @Override
            public ChannelListDataModel[] newArray(int size) {
                return new ChannelListDataModel[size];
            }
        };
        private String id;
        private String name;

        /**
         * Reads id and then name, the same order writeToParcel writes them, and a null string
         * written there comes back as null.
         */
        protected ChannelListDataModel(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        public static Creator<ChannelListDataModel> getCREATOR() {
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
