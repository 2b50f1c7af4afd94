/*
 * One announcement record built on ContentResultData, adding poster details, award winners, event
 * dates and venue, and recruitment and reward fields. It is parcelled through its parent:
 * writeToParcel puts its own fields after the parent's. The Parcel constructor reads the parent
 * through super(in), then these fields in the same order, rebuilding the two nested lists with the
 * CREATORs of UserAwardData and EventDetails. Comment and like counters are raised through the
 * parent's accessors, and clone delegates to the parent.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AnnouncementResultData extends ContentResultData implements Cloneable {
    private String by_user_designation;
    private String by_user_department;
    private String to_user_pic;
    private ArrayList<UserAwardData> award_to_user;
    private String from_date_time;
    private String to_date_time;
    private String venue;
    /**
     * Holds several event slots next to the single from/to/venue fields above; both the list and
     * the single fields are parcelled.
     */
    private ArrayList<EventDetails> event_details;
    private int recruitment_status;
    private String created;
    private String reward_amount;
    private int reward_type;

    public AnnouncementResultData() {
    }

    /**
     * Adds one to the parent's comment count in place, so 4 becomes 5.
     */
    public void addCommentCount() {
        setComment_count(getComment_count() + 1);
    }

    /**
     * Reads through getLikes_count and writes through setLikeCount, both on the parent, so a count
     * of 9 becomes 10.
     */
    public void addLikes_count() {
        setLikeCount(getLikes_count() + 1);
    }

    /**
     * Delegates to super.clone() and is made public so callers can copy a record. Nothing here
     * deep-copies award_to_user or event_details.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public ArrayList<UserAwardData> getAward_to_user() {
        return award_to_user;
    }

    public String getBy_user_department() {
        return by_user_department;
    }

    public String getBy_user_designation() {
        return by_user_designation;
    }

    public String getCreated() {
        return created;
    }

    public ArrayList<EventDetails> getEvent_details() {
        return event_details;
    }

    public String getFrom_date_time() {
        return from_date_time;
    }

    public int getRecruitment_status() {
        return recruitment_status;
    }

    public String getReward_amount() {
        return reward_amount;
    }

    public int getReward_type() {
        return reward_type;
    }

    public String getTo_date_time() {
        return to_date_time;
    }

    public String getTo_user_pic() {
        return to_user_pic;
    }

    public String getVenue() {
        return venue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.by_user_designation);
        dest.writeString(this.by_user_department);
        dest.writeString(this.to_user_pic);
        // writeTypedList writes a count and then each item without class names, so the constructor
        // must read with UserAwardData.CREATOR at this same spot. A null list comes back as null
        // from createTypedArrayList.
        dest.writeTypedList(this.award_to_user);
        dest.writeString(this.from_date_time);
        dest.writeString(this.to_date_time);
        dest.writeString(this.venue);
        dest.writeTypedList(this.event_details);
        dest.writeInt(this.recruitment_status);
        dest.writeString(this.created);
        dest.writeString(this.reward_amount);
        dest.writeInt(this.reward_type);
    }

    /**
     * Reads must match writeToParcel field for field: parent fields, three strings, the award
     * list, three strings, the event list, an int, two strings, then an int.
     */
    protected AnnouncementResultData(Parcel in) {
        super(in);
        this.by_user_designation = in.readString();
        this.by_user_department = in.readString();
        this.to_user_pic = in.readString();
        this.award_to_user = in.createTypedArrayList(UserAwardData.CREATOR);
        this.from_date_time = in.readString();
        this.to_date_time = in.readString();
        this.venue = in.readString();
        this.event_details = in.createTypedArrayList(EventDetails.CREATOR);
        this.recruitment_status = in.readInt();
        this.created = in.readString();
        this.reward_amount = in.readString();
        this.reward_type = in.readInt();
    }

    /**
     * Declared here so a parcelled announcement is rebuilt as this type, including all its added
     * fields.
     */
    public static final Parcelable.Creator<AnnouncementResultData> CREATOR = new Parcelable.Creator<AnnouncementResultData>() {
        @Override
        public AnnouncementResultData createFromParcel(Parcel source) {
            return new AnnouncementResultData(source);
        }

        @Override
        public AnnouncementResultData[] newArray(int size) {
            return new AnnouncementResultData[size];
        }
    };

    /**
     * One person named in an award announcement: first and last name, picture, designation and
     * department, parcelled as five strings in that order.
     */
    public static class UserAwardData implements Parcelable {
        private String fname;
        private String lname;
        private String pic;
        private String designation;
        private String department;

        public UserAwardData() {
        }

        public String getDepartment() {
            return department;
        }

        public String getDesignation() {
            return designation;
        }

        public String getFname() {
            return fname;
        }

        public String getLname() {
            return lname;
        }

        public String getPic() {
            return pic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fname);
            dest.writeString(this.lname);
            dest.writeString(this.pic);
            dest.writeString(this.designation);
            dest.writeString(this.department);
        }

        protected UserAwardData(Parcel in) {
            this.fname = in.readString();
            this.lname = in.readString();
            this.pic = in.readString();
            this.designation = in.readString();
            this.department = in.readString();
        }

        public static final Parcelable.Creator<UserAwardData> CREATOR = new Parcelable.Creator<UserAwardData>() {
            @Override
            public UserAwardData createFromParcel(Parcel source) {
                return new UserAwardData(source);
            }

            @Override
            public UserAwardData[] newArray(int size) {
                return new UserAwardData[size];
            }
        };
    }

    /**
     * One event slot with start, end and venue strings, parcelled in that order.
     */
    public static class EventDetails implements Parcelable {
        private String from_date_time;
        private String to_date_time;
        private String venue;

        public EventDetails() {
        }

        public String getFrom_date_time() {
            return from_date_time;
        }

        public String getTo_date_time() {
            return to_date_time;
        }

        public String getVenue() {
            return venue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.from_date_time);
            dest.writeString(this.to_date_time);
            dest.writeString(this.venue);
        }

        protected EventDetails(Parcel in) {
            this.from_date_time = in.readString();
            this.to_date_time = in.readString();
            this.venue = in.readString();
        }

        public static final Parcelable.Creator<EventDetails> CREATOR = new Parcelable.Creator<EventDetails>() {
            @Override
            public EventDetails createFromParcel(Parcel source) {
                return new EventDetails(source);
            }

            @Override
            public EventDetails[] newArray(int size) {
                return new EventDetails[size];
            }
        };
    }
}
