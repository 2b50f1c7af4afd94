/*
 * Holds the reply that lists a batch's users in three groups, and lets the group data and each
 * user pass between screens as Parcelables. BatchUserResultData writes its three lists in a fixed
 * order that its Parcel constructor reads back. UserData compares users by id alone, so a picker
 * can find or remove a selected user.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

/**
 * The users of one batch, grouped as students, faculty and SRM.
 */
public class BatchUserResponseModel extends BaseResponseModel {

    private BatchUserResultData resultData;

    public BatchUserResultData getResultData() {
        return resultData;
    }

    /**
     * Passed to the recipient picker as the "batch_user" extra.
     */
    public static class BatchUserResultData implements Parcelable {
        private ArrayList<UserData> student;
        private ArrayList<UserData> faculty;
        private ArrayList<UserData> srm;

        public BatchUserResultData() {
        }

        public ArrayList<UserData> getFaculty() {
            return faculty;
        }

        public ArrayList<UserData> getSrm() {
            return srm;
        }

        public ArrayList<UserData> getStudent() {
            return student;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order student, faculty, srm must match the constructor below. A null list is
            // written as a marker and read back as null, not as an empty list.
            dest.writeTypedList(this.student);
            dest.writeTypedList(this.faculty);
            dest.writeTypedList(this.srm);
        }

        protected BatchUserResultData(Parcel in) {
            this.student = in.createTypedArrayList(UserData.CREATOR);
            this.faculty = in.createTypedArrayList(UserData.CREATOR);
            this.srm = in.createTypedArrayList(UserData.CREATOR);
        }

        public static final Creator<BatchUserResultData> CREATOR = new Creator<BatchUserResultData>() {
            @Override
            public BatchUserResultData createFromParcel(Parcel source) {
                return new BatchUserResultData(source);
            }

            @Override
            public BatchUserResultData[] newArray(int size) {
                return new BatchUserResultData[size];
            }
        };
    }

    /**
     * One selectable recipient. Selections are matched with contains/remove and HashSet, so two
     * users with the same id are equal whatever their names.
     */
    public static class UserData implements Parcelable {
        private String id;
        private String name;

        /**
         * Lets a user be built with the setters instead of from a Parcel.
         */
        public UserData() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Compares the exact class, so a subclass instance never equals a plain UserData, even
            // with the same id.
            if (o == null || UserData.class != o.getClass()) return false;
            UserData that = (UserData) o;
            // Two users whose ids are both null count as equal.
            return id != null ? id.equals(that.id) : that.id == null;
        }

        @Override
        public int hashCode() {
            // Hashes only the id, matching equals; every user with a null id shares hash 0.
            return id != null ? id.hashCode() : 0;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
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
            // Writes id, then name, the order the Parcel constructor reads them in.
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        protected UserData(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }

        /**
         * Used by createTypedArrayList in BatchUserResultData to rebuild each list entry.
         */
        public static final Creator<UserData> CREATOR = new Creator<UserData>() {
            @Override
            public UserData createFromParcel(Parcel source) {
                return new UserData(source);
            }

            @Override
            public UserData[] newArray(int size) {
                return new UserData[size];
            }
        };
    }
}
