/*
 * Holds a survey's module id and name and carries them through a Parcel.
 */
package com.selvitra.feedback.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The module a survey belongs to ("Module" of a survey list entry), passed on with the entry as a
 * Parcelable.
 */
public class FeedbackModuleInnerModel implements Parcelable {
    private String id;
    private String name;

    public FeedbackModuleInnerModel() {
    }

    protected FeedbackModuleInnerModel(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel and sizes arrays of them for the Parcelable machinery.
     */
    public static final Creator<FeedbackModuleInnerModel> CREATOR = new Creator<FeedbackModuleInnerModel>() {
        @Override
        public FeedbackModuleInnerModel createFromParcel(Parcel in) {
            return new FeedbackModuleInnerModel(in);
        }

        @Override
        public FeedbackModuleInnerModel[] newArray(int size) {
            return new FeedbackModuleInnerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, then name, the order the Parcel constructor reads them in; changing one side
        // alone swaps the two values.
        dest.writeString(id);
        dest.writeString(name);
    }
}
