/*
 * Carries per-student details for a live class: resultData holds a list of StudentsSessionInfo,
 * each with contact fields, a visit count, a total duration and a list of TimeDetails entry and
 * exit times. StudentsSessionInfo and TimeDetails are static nested Parcelable classes, so a
 * student's session record can travel between Android components, with its scalar fields written
 * first and its time list last. LiveClassDetailData is only a getter-backed container and is not
 * Parcelable.
 */
package com.selvitra.lms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class TeacherLiveClassDetailModel extends BaseResponseModel {
    private LiveClassDetailData resultData;

    public LiveClassDetailData getResultData() {
        return resultData;
    }

    public class LiveClassDetailData {
        private ArrayList<StudentsSessionInfo> student_session_info;

        public ArrayList<StudentsSessionInfo> getStudent_session_info() {
            return student_session_info;
        }
    }

    public static class StudentsSessionInfo implements Parcelable {
        private String pic;
        private String fname;
        private String lname;
        private String id;
        private String email;
        private String mobile_no;
        private String session_type;
        /**
         * total_visits and total_duration are the only non-String fields; they go through the
         * parcel as an int and a float and default to 0 when never set.
         */
        private int total_visits;
        private float total_duration;

        private ArrayList<TimeDetails> time_details;

        public String getEmail() {
            return email;
        }

        public String getFname() {
            return fname;
        }

        public String getId() {
            return id;
        }

        public String getLname() {
            return lname;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getPic() {
            return pic;
        }

        public String getSession_type() {
            return session_type;
        }

        public ArrayList<TimeDetails> getTime_details() {
            return time_details;
        }

        public float getTotal_duration() {
            return total_duration;
        }

        public int getTotal_visits() {
            return total_visits;
        }

        public StudentsSessionInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor: seven Strings, then the int, the
         * float and finally the list. writeList stores each TimeDetails as a Parcelable value
         * tagged with its class, which readList needs in order to recreate it.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(fname);
            parcel.writeString(lname);
            parcel.writeString(email);
            parcel.writeString(mobile_no);
            parcel.writeString(pic);
            parcel.writeString(session_type);
            parcel.writeInt(total_visits);
            parcel.writeFloat(total_duration);
            parcel.writeList(time_details);
        }

        protected StudentsSessionInfo(Parcel in) {
            id = in.readString();
            fname = in.readString();
            lname = in.readString();
            email = in.readString();
            mobile_no = in.readString();
            pic = in.readString();
            session_type = in.readString();
            total_visits = in.readInt();
            total_duration = in.readFloat();
            // readList appends into an existing list, so the list is created first; a null list
            // written by writeList comes back as this empty list rather than as null.
            time_details = new ArrayList<>();
            // The class loader of TimeDetails lets the parcel resolve the stored class name back
            // to TimeDetails.
            in.readList(time_details, TimeDetails.class.getClassLoader());
        }

        public static final Creator<StudentsSessionInfo> CREATOR = new Creator<StudentsSessionInfo>() {
            @Override
            public StudentsSessionInfo createFromParcel(Parcel in) {
                return new StudentsSessionInfo(in);
            }

            @Override
            public StudentsSessionInfo[] newArray(int size) {
                return new StudentsSessionInfo[size];
            }
        };

    }

    /**
     * Holds one entry and exit pair as Strings; nothing here parses or orders them.
     */
    public static class TimeDetails implements Parcelable {
        private String in_time;
        private String out_time;

        public String getIn_time() {
            return in_time;
        }

        public String getOut_time() {
            return out_time;
        }

        public TimeDetails() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in_time, then out_time, the same order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(in_time);
            parcel.writeString(out_time);
        }

        protected TimeDetails(Parcel in) {
            in_time = in.readString();
            out_time = in.readString();
        }

        public static final Creator<TimeDetails> CREATOR = new Creator<TimeDetails>() {
            @Override
            public TimeDetails createFromParcel(Parcel in) {
                return new TimeDetails(in);
            }

            @Override
            public TimeDetails[] newArray(int size) {
                return new TimeDetails[size];
            }
        };
    }
}
