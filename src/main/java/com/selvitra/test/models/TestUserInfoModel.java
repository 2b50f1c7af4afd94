/*
 * Holds a user's first and last name as a Parcelable. writeToParcel and the Parcel constructor
 * share the order fname then lname and must stay aligned.
 */
package com.selvitra.test.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TestUserInfoModel implements Parcelable {


    private String fname;
    private String lname;

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fname);
        dest.writeString(lname);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Reads fname before lname to match writeToParcel; reversing either side would swap the two
     * names.
     */
    protected TestUserInfoModel(Parcel in) {
        fname = in.readString();
        lname = in.readString();
    }

    public static final Creator<TestUserInfoModel> CREATOR = new Creator<TestUserInfoModel>() {
        @Override
        public TestUserInfoModel createFromParcel(Parcel in) {
            return new TestUserInfoModel(in);
        }

        @Override
        public TestUserInfoModel[] newArray(int size) {
            return new TestUserInfoModel[size];
        }
    };

}
