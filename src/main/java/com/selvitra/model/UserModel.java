/*
 * Keeps the logged-in user's details as plain strings, plus a permission flag and a list of
 * carousel videos. Only some fields have setters. The others, such as the name parts, last login
 * and referral code, have getters only and stay null on an instance built with the no-argument
 * constructor and the setters. The class itself is not Parcelable; only its carousel entries are.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The logged-in user: resultData.user of the login reply and of the profile update reply.
 * BaseActivity.getLoggedInUser() also builds one from the stored preferences.
 */
public class UserModel {

    /**
     * Each field is a string unless noted otherwise, and none is checked or normalised here.
     */
    private String userId;
    private String username;
    private String fName;
    private String lName;
    private String displayName;
    private String email;
    private String personal_email;
    private String mobile_no;
    private String avtar_url;
    private String token;
    private String last_login;
    private String announcement_batch_id;
    private String referral_code;
    /**
     * 1 when the user may compose ideas, 0 otherwise. The login screen stores it in the
     * preferences as a boolean, from which getLoggedInUser() sets it again.
     */
    private int can_compose_idea;
    /**
     * Stays null until assigned; no setter or initializer creates the list.
     */
    private ArrayList<CarouseContentModel> carousel_content;

    public UserModel() {
    }

    public String getAnnouncement_batch_id() {
        return announcement_batch_id;
    }

    public String getAvtar_url() {
        return avtar_url;
    }

    public ArrayList<CarouseContentModel> getCarousel_content() {
        return carousel_content;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getfName() {
        return fName;
    }

    public String getlName() {
        return lName;
    }

    public String getLast_login() {
        return last_login;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getPersonal_email() {
        return personal_email;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the int form, so callers compare it with 1 rather than test it as a boolean.
     */
    public int isCan_compose_idea() {
        return can_compose_idea;
    }

    public void setAvtar_url(String avtar_url) {
        this.avtar_url = avtar_url;
    }

    /**
     * Stores true as 1 and false as 0.
     */
    public void setCan_compose_idea(boolean can_compose_idea) {
        this.can_compose_idea = can_compose_idea ? 1 : 0;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * One carousel video shown after login; content_path is the video address.
     */
    public static class CarouseContentModel implements Parcelable {
        private String content_path;

        /**
         * Leaves content_path null; there is no setter for it.
         */
        public CarouseContentModel() {
        }

        public String getContent_path() {
            return content_path;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the single field as one string, which the Parcel constructor reads back in
            // the same order.
            dest.writeString(this.content_path);
        }

        /**
         * Reads the content_path written by writeToParcel; a path written as null comes back as
         * null.
         */
        protected CarouseContentModel(Parcel in) {
            this.content_path = in.readString();
        }

        /**
         * Lets lists of carousel entries be rebuilt from a Parcel.
         */
        public static final Creator<CarouseContentModel> CREATOR = new Creator<CarouseContentModel>() {
            @Override
            public CarouseContentModel createFromParcel(Parcel source) {
                return new CarouseContentModel(source);
            }

            @Override
            public CarouseContentModel[] newArray(int size) {
                return new CarouseContentModel[size];
            }
        };
    }
}
