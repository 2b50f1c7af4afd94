/*
 * Models a list of customer types held in resultData alongside the BaseResponseModel fields. Each
 * type is an int id, a name and a can_add flag. Entries are Parcelable and have setters for all
 * three fields. A setter changes only the object in memory, not a parcel that was already written.
 */
package com.selvitra.voc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class CustomerTypeListResponseModel extends BaseResponseModel {


    private ArrayList<CustomerTypeListDataModel> resultData;

    public ArrayList<CustomerTypeListDataModel> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<CustomerTypeListDataModel> resultData) {
        this.resultData = resultData;
    }

    public static class CustomerTypeListDataModel implements Parcelable {
        public static final Creator<CustomerTypeListDataModel> CREATOR = new Creator<CustomerTypeListDataModel>() {
            @Override
            public CustomerTypeListDataModel createFromParcel(Parcel in) {
                return new CustomerTypeListDataModel(in);
            }

            @Override
            public CustomerTypeListDataModel[] newArray(int size) {
                return new CustomerTypeListDataModel[size];
            }
        };

        private int id;
        private String name;
        private boolean can_add;

        protected CustomerTypeListDataModel(Parcel in) {
            id = in.readInt();
            name = in.readString();
            // The flag travels as one byte: writeToParcel stores 1 for true and 0 for false, and
            // any nonzero byte reads back as true.
            can_add = in.readByte() != 0;
        }

        public static Creator<CustomerTypeListDataModel> getCREATOR() {
            return CREATOR;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCan_add() {
            return can_add;
        }

        public void setCan_add(boolean can_add) {
            this.can_add = can_add;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int is written first and read first with readInt; writing it as a string instead
            // would throw the following name and flag out of step.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeByte((byte) (can_add ? 1 : 0));
        }
    }
}
