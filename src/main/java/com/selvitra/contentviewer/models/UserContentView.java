/*
 * Keeps four text fields describing a user's page-viewing state and makes them Parcelable, so
 * NoteDataModel can nest them through writeValue. Reading and writing handle the four strings in
 * one fixed order. Any field may be null.
 */
package com.selvitra.contentviewer.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserContentView implements Parcelable {
    private String view_pages;
    private String checked_pages;
    private String last_view;
    private String last_page;

    public UserContentView() {
    }

    /**
     * Must read the strings in the same order that writeToParcel writes them. Swapping two lines
     * would silently exchange their values.
     */
    protected UserContentView(Parcel in) {
        view_pages = in.readString();
        checked_pages = in.readString();
        last_view = in.readString();
        last_page = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings in this order: view_pages, checked_pages, last_view and last_page.
        dest.writeString(view_pages);
        dest.writeString(checked_pages);
        dest.writeString(last_view);
        dest.writeString(last_page);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserContentView> CREATOR = new Parcelable.Creator<UserContentView>() {
        @Override
        public UserContentView createFromParcel(Parcel in) {
            return new UserContentView(in);
        }

        @Override
        public UserContentView[] newArray(int size) {
            return new UserContentView[size];
        }
    };

    public String getViewPages() {
        return view_pages;
    }

    public void setViewPages(String view_pages) {
        this.view_pages = view_pages;
    }

    public String getCheckedPages() {
        return checked_pages;
    }

    public void setCheckedPages(String checked_pages) {
        this.checked_pages = checked_pages;
    }

    public String getLastView() {
        return last_view;
    }

    public void setLastView(String last_view) {
        this.last_view = last_view;
    }

    public String getLastPage() {
        return last_page;
    }

    public void setLastPage(String last_page) {
        this.last_page = last_page;
    }

}
