package com.selvitra.contentviewer.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One page of a note: its id and the path of its image. From the server the path is relative to
 * the note's base_path; for a note saved offline it is the absolute path of the local file.
 * The list of pages also travels as a Serializable extra, hence both interfaces.
 */
public class NotesModel implements Parcelable, Serializable {
    private String id;
    private String contentPath;

    public NotesModel() {
    }

    public String getContentPath() {
        return contentPath;
    }

    public String getId() {
        return id;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.contentPath);
    }

    protected NotesModel(Parcel in) {
        this.id = in.readString();
        this.contentPath = in.readString();
    }

    public static final Creator<NotesModel> CREATOR = new Creator<NotesModel>() {
        @Override
        public NotesModel createFromParcel(Parcel source) {
            return new NotesModel(source);
        }

        @Override
        public NotesModel[] newArray(int size) {
            return new NotesModel[size];
        }
    };
}
