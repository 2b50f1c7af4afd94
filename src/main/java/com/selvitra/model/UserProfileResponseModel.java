/*
 * Carries a batchmate's profile: a details block with name, picture and summary, plus lists of
 * jobs and courses. The reply and each of its three parts implement Parcelable, and the outer
 * writeToParcel hands off to them. It writes the details with writeParcelable and the two lists
 * with writeTypedList, and the Parcel constructor must read them back in the same order with the
 * matching calls. Each nested class writes its strings first and its current flag last, as one
 * byte.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

/**
 * A batchmate's profile from profileDetails. The whole reply is handed to the profile screen as
 * the "profile_details" extra, so it and its parts are Parcelable; status and message are not
 * carried over.
 */
public class UserProfileResponseModel extends BaseResponseModel implements Parcelable {

    /**
     * Any of the three may be null when absent from the reply; writeParcelable and writeTypedList
     * both carry a null through a Parcel as null.
     */
    private ProfileDetailsModel profileDetails;
    private ArrayList<UserExperienecModel> userExperience;
    private ArrayList<UserEducationModel> userEducation;

    /**
     * Leaves every part null until it is filled.
     */
    public UserProfileResponseModel() {
    }

    public ProfileDetailsModel getProfileDetails() {
        return profileDetails;
    }

    public ArrayList<UserEducationModel> getUserEducation() {
        return userEducation;
    }

    public ArrayList<UserExperienecModel> getUserExperience() {
        return userExperience;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, which is why the reading side needs a class
        // loader.
        dest.writeParcelable(this.profileDetails, flags);
        dest.writeTypedList(this.userExperience);
        // The order is details, experience, education; swapping two lines here or in the
        // constructor makes a list be read with the wrong CREATOR.
        dest.writeTypedList(this.userEducation);
    }

    protected UserProfileResponseModel(Parcel in) {
        // Passes the class loader of ProfileDetailsModel so the nested class named in the Parcel
        // can be found.
        this.profileDetails = in.readParcelable(ProfileDetailsModel.class.getClassLoader());
        // createTypedArrayList builds a new ArrayList, using the given CREATOR for each entry.
        this.userExperience = in.createTypedArrayList(UserExperienecModel.CREATOR);
        this.userEducation = in.createTypedArrayList(UserEducationModel.CREATOR);
    }

    public static final Creator<UserProfileResponseModel> CREATOR = new Creator<UserProfileResponseModel>() {
        @Override
        public UserProfileResponseModel createFromParcel(Parcel source) {
            return new UserProfileResponseModel(source);
        }

        @Override
        public UserProfileResponseModel[] newArray(int size) {
            return new UserProfileResponseModel[size];
        }
    };

    public static class ProfileDetailsModel implements Parcelable {
        private String name;
        private String pic;
        private String profile_summary;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getProfile_summary() {
            return profile_summary;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes name, pic, profile_summary, the order the Parcel constructor below reads them
            // in.
            dest.writeString(this.name);
            dest.writeString(this.pic);
            dest.writeString(this.profile_summary);
        }

        public ProfileDetailsModel() {
        }

        protected ProfileDetailsModel(Parcel in) {
            this.name = in.readString();
            this.pic = in.readString();
            this.profile_summary = in.readString();
        }

        public static final Creator<ProfileDetailsModel> CREATOR = new Creator<ProfileDetailsModel>() {
            @Override
            public ProfileDetailsModel createFromParcel(Parcel source) {
                return new ProfileDetailsModel(source);
            }

            @Override
            public ProfileDetailsModel[] newArray(int size) {
                return new ProfileDetailsModel[size];
            }
        };
    }

    /**
     * One job. current is true for the present job, which then has no end date to show.
     */
    public static class UserExperienecModel implements Parcelable {
        private String company;
        private String designation;
        /**
         * Start and end dates are plain strings; nothing here parses or compares them.
         */
        private String start_date;
        private String end_date;
        /**
         * Stores the flag as given; nothing here checks it against end_date.
         */
        private boolean current;

        public String getCompany() {
            return company;
        }

        public String getDesignation() {
            return designation;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getStart_date() {
            return start_date;
        }

        public boolean isCurrent() {
            return current;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.company);
            dest.writeString(this.designation);
            dest.writeString(this.start_date);
            dest.writeString(this.end_date);
            // Writes the flag as byte 1 or 0, after the four strings.
            dest.writeByte(this.current ? (byte) 1 : (byte) 0);
        }

        public UserExperienecModel() {
        }

        protected UserExperienecModel(Parcel in) {
            this.company = in.readString();
            this.designation = in.readString();
            this.start_date = in.readString();
            this.end_date = in.readString();
            // Any nonzero byte reads as true, so the 1 written by writeToParcel gives back current
            // = true.
            this.current = in.readByte() != 0;
        }

        /**
         * Used by createTypedArrayList in the outer constructor to rebuild the experience list.
         */
        public static final Creator<UserExperienecModel> CREATOR = new Creator<UserExperienecModel>() {
            @Override
            public UserExperienecModel createFromParcel(Parcel source) {
                return new UserExperienecModel(source);
            }

            @Override
            public UserExperienecModel[] newArray(int size) {
                return new UserExperienecModel[size];
            }
        };
    }

    /**
     * One course of study. current is true while it is still going on.
     */
    public static class UserEducationModel implements Parcelable {
        /**
         * Keeps dates as the strings received; nothing here parses or orders them.
         */
        private String university;
        private String degree;
        private String start_date;
        private String end_date;
        private boolean current;

        public String getDegree() {
            return degree;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getUniversity() {
            return university;
        }

        public boolean isCurrent() {
            return current;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.university);
            dest.writeString(this.degree);
            dest.writeString(this.start_date);
            dest.writeString(this.end_date);
            // Uses the same layout as UserExperienecModel: four strings, then current as byte 1 or
            // 0. The constructor below must read in this order.
            dest.writeByte(this.current ? (byte) 1 : (byte) 0);
        }

        public UserEducationModel() {
        }

        protected UserEducationModel(Parcel in) {
            this.university = in.readString();
            this.degree = in.readString();
            this.start_date = in.readString();
            this.end_date = in.readString();
            // Nonzero means true, mirroring the byte written above.
            this.current = in.readByte() != 0;
        }

        /**
         * Rebuilds each entry of the education list for the outer Parcel constructor.
         */
        public static final Creator<UserEducationModel> CREATOR = new Creator<UserEducationModel>() {
            @Override
            public UserEducationModel createFromParcel(Parcel source) {
                return new UserEducationModel(source);
            }

            @Override
            public UserEducationModel[] newArray(int size) {
                return new UserEducationModel[size];
            }
        };
    }
}
