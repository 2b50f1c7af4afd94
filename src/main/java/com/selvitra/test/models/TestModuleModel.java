/*
 * Holds a test's module for passing between Android components as a Parcelable; only the name has
 * a getter, while the id travels in the parcel without one.
 */
package com.selvitra.test.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The module a test belongs to ("Module" of a test entry); its name is shown in the test lists.
 */
public class TestModuleModel implements Parcelable {

    private String id;
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id comes first, then name. The Parcel constructor reads in this same order, and
        // reordering only one side would swap the two values.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    public TestModuleModel() {
    }

    protected TestModuleModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<TestModuleModel> CREATOR = new Creator<TestModuleModel>() {
        @Override
        public TestModuleModel createFromParcel(Parcel source) {
            return new TestModuleModel(source);
        }

        @Override
        public TestModuleModel[] newArray(int size) {
            return new TestModuleModel[size];
        }
    };
}
