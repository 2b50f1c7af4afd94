/*
 * Maps a help desk listing response: resultData is a list of entries, each bundling a
 * HelpDeskModel ticket record, a UserModel record and a list of HelpDeskResponseListResultData
 * replies. All four nested types implement Parcelable, so a whole entry can be flattened into a
 * Parcel and rebuilt, with the outer writeToParcel delegating to the inner types through
 * writeParcelable and writeTypedList. Each type's Parcel constructor reads its fields in exactly
 * the order its writeToParcel writes them, and every change to one side must be matched on the
 * other. Apart from Parcel rebuilding, field values reach callers only through plain getters and
 * setters.
 */
package com.selvitra.helpdesk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class HelpDeskListResponseModel extends BaseResponseModel{

    /**
     * Stays null until set, so an unset list and an empty list are different states for callers.
     */
    private ArrayList<HelpDeskListResultData> resultData;

    public ArrayList<HelpDeskListResultData> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<HelpDeskListResultData> resultData) {
        this.resultData = resultData;
    }

    /**
     * Holds one ticket record, one user record and the list of replies, and parcels all three as
     * one unit.
     */
    public static class HelpDeskListResultData implements Parcelable {
        private HelpDeskModel HelpDesk;
        private UserModel User;
        private ArrayList<HelpDeskResponseListResultData> HelpDeskResponse;

        /**
         * Reads the three fields in the same order writeToParcel writes them; swapping a line on
         * either side shifts every later read onto the wrong data. The class loaders let
         * readParcelable resolve the nested class named in the Parcel and locate its CREATOR.
         */
        protected HelpDeskListResultData(Parcel in) {

            HelpDesk = in.readParcelable(HelpDeskModel.class.getClassLoader());
            User = in.readParcelable(UserModel.class.getClassLoader());
            // createTypedArrayList pairs with writeTypedList: it reads the element count, returns
            // null for the -1 count that a null list writes, and otherwise calls
            // HelpDeskResponseListResultData.CREATOR once per element, so a list of two replies
            // yields a count of 2 followed by two five-string records.
            HelpDeskResponse = in.createTypedArrayList(HelpDeskResponseListResultData.CREATOR);
        }

        public static final Creator<HelpDeskListResultData> CREATOR = new Creator<HelpDeskListResultData>() {
            @Override
            public HelpDeskListResultData createFromParcel(Parcel in) {
                return new HelpDeskListResultData(in);
            }

            @Override
            public HelpDeskListResultData[] newArray(int size) {
                return new HelpDeskListResultData[size];
            }
        };

        /**
         * Exposes the same static CREATOR through a method, for code that needs the Creator as a
         * value.
         */
        public static Creator<HelpDeskListResultData> getCREATOR() {
            return CREATOR;
        }

        public HelpDeskModel getHelpDesk() {
            return HelpDesk;
        }

        public void setHelpDesk(HelpDeskModel helpDesk) {
            HelpDesk = helpDesk;
        }

        public UserModel getUser() {
            return User;
        }

        public void setUser(UserModel user) {
            User = user;
        }

        public ArrayList<HelpDeskResponseListResultData> getHelpDeskResponse() {
            return HelpDeskResponse;
        }

        public void setHelpDeskResponse(ArrayList<HelpDeskResponseListResultData> helpDeskResponse) {
            HelpDeskResponse = helpDeskResponse;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the class name before the object's own data, or a null marker
            // when the field is null, which readParcelable turns back into null on the reading
            // side.
            dest.writeParcelable(HelpDesk, flags);
            dest.writeParcelable(User, flags);
            dest.writeTypedList(HelpDeskResponse);
        }
    }

    /**
     * Holds one reply record; every field, including id and created, travels as a string, so this
     * class does no parsing or date conversion.
     */
    public static class HelpDeskResponseListResultData implements Parcelable {
        private String id;
        private String help_desk_id;
        private String status;
        private String response;
        private String created;

        /**
         * Order must mirror writeToParcel exactly: id, help_desk_id, status, response, created. A
         * null field round-trips as null because writeString and readString both carry null.
         */
        protected HelpDeskResponseListResultData(Parcel in) {
            id = in.readString();
            help_desk_id = in.readString();
            status = in.readString();
            response = in.readString();
            created = in.readString();
        }

        public static final Creator<HelpDeskResponseListResultData> CREATOR = new Creator<HelpDeskResponseListResultData>() {
            @Override
            public HelpDeskResponseListResultData createFromParcel(Parcel in) {
                return new HelpDeskResponseListResultData(in);
            }

            @Override
            public HelpDeskResponseListResultData[] newArray(int size) {
                return new HelpDeskResponseListResultData[size];
            }
        };

        public static Creator<HelpDeskResponseListResultData> getCREATOR() {
            return CREATOR;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHelp_desk_id() {
            return help_desk_id;
        }

        public void setHelp_desk_id(String help_desk_id) {
            this.help_desk_id = help_desk_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getResponse() {
            return response;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(help_desk_id);
            dest.writeString(status);
            dest.writeString(response);
            dest.writeString(created);
        }
    }

    /**
     * Holds the ticket record: seven strings plus an attach list of strings.
     */
    public static class HelpDeskModel implements Parcelable {
        private String id;

        private String user_id;
        private String title;
        private String message;
        private String status;
        private String created;
        private String modified;
        private ArrayList<String> attach;
        /**
         * The attach list is read first because writeToParcel writes it before the seven strings;
         * moving that call on only one side misaligns every read that follows.
         */
        protected HelpDeskModel(Parcel in) {
            // createStringArrayList returns null when writeStringList was given null, so attach
            // can come back either null or empty, and callers see both states.
            attach = in.createStringArrayList();
            id = in.readString();
            user_id = in.readString();
            title = in.readString();
            message = in.readString();
            status = in.readString();
            created = in.readString();
            modified = in.readString();
        }

        public static final Creator<HelpDeskModel> CREATOR = new Creator<HelpDeskModel>() {
            @Override
            public HelpDeskModel createFromParcel(Parcel in) {
                return new HelpDeskModel(in);
            }

            @Override
            public HelpDeskModel[] newArray(int size) {
                return new HelpDeskModel[size];
            }
        };

        public static Creator<HelpDeskModel> getCREATOR() {
            return CREATOR;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getModified() {
            return modified;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public ArrayList<String> getAttach() {
            return attach;
        }

        public void setAttach(ArrayList<String> attach) {
            this.attach = attach;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(attach);
            dest.writeString(id);
            dest.writeString(user_id);
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(status);
            dest.writeString(created);
            dest.writeString(modified);
        }
    }

    /**
     * Holds a user record with id, fname, lname and username, all parcelled as strings.
     */
    public static class UserModel implements Parcelable {
        private String id;
        private String fname;
        private String lname;
        private String username;

        /**
         * Reads in the same order as writeToParcel: id, fname, lname, username.
         */
        protected UserModel(Parcel in) {
            id = in.readString();
            fname = in.readString();
            lname = in.readString();
            username = in.readString();
        }

        public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
            @Override
            public UserModel createFromParcel(Parcel in) {
                return new UserModel(in);
            }

            @Override
            public UserModel[] newArray(int size) {
                return new UserModel[size];
            }
        };

        public static Creator<UserModel> getCREATOR() {
            return CREATOR;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public String getLname() {
            return lname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(fname);
            dest.writeString(lname);
            dest.writeString(username);
        }
    }
}
