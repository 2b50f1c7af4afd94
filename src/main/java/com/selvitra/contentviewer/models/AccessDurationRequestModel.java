/*
 * Carries a notes id with a start and an end date as strings, and can be passed through a Parcel.
 * The Parcel constructor reads the three strings in the order writeToParcel writes them, and
 * CREATOR uses that constructor to rebuild instances.
 */
package com.selvitra.contentviewer.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AccessDurationRequestModel implements Parcelable {

    private String notes_id;
    private String start_date;
    private String end_date;


    /**
     * The read order notes_id, start_date, end_date must stay in step with writeToParcel; a new
     * field has to be added at the same position in both methods.
     */
    public AccessDurationRequestModel(Parcel in) {
        notes_id = in.readString();
        start_date = in.readString();
        end_date = in.readString();
    }

    public static final Creator<AccessDurationRequestModel> CREATOR = new Creator<AccessDurationRequestModel>() {
        @Override
        public AccessDurationRequestModel createFromParcel(Parcel in) {
            return new AccessDurationRequestModel(in);
        }

        @Override
        public AccessDurationRequestModel[] newArray(int size) {
            return new AccessDurationRequestModel[size];
        }
    };

    public String getEnd_date() {
        return end_date;
    }

    public String getNotes_id() {
        return notes_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setNotes_id(String notes_id) {
        this.notes_id = notes_id;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    /**
     * Leaves all three fields null until the setters run.
     */
    public AccessDurationRequestModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(notes_id);
        parcel.writeString(start_date);
        parcel.writeString(end_date);

    }
}
