/*
 * Describes live-class content items for a teacher: resultData is a list of ContentResultData,
 * each holding titles, dates, durations, invitee counts and participation figures as Strings. Some
 * getters convert on read: the invitee counts parse to int and the participation percentages to
 * float, with a null or empty String giving 0. The formatted duration and start date getters fall
 * back to a second, differently spelled field. ContentResultData is Parcelable, writing and
 * reading its 22 raw Strings in one fixed order, and TeacherAttendanceResponseModel also reuses it
 * for its live-session list.
 */
package com.selvitra.lms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class TeacherLiveClassResponseModel extends BaseResponseModel {
    /**
     * Null until set; the setter stores the given list itself, and the getter returns that same
     * reference.
     */
    private ArrayList<ContentResultData> resultData;

    public ArrayList<ContentResultData> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<ContentResultData> resultData) {
        this.resultData = resultData;
    }

    /**
     * Static nested, so it can be created without an enclosing response and referenced from other
     * classes as TeacherLiveClassResponseModel.ContentResultData.
     */
    public static class ContentResultData implements Parcelable {
        private String id;
        private String module_name;
        private String title;
        private String description;
        private String content_duration;
        private String content_duration_formatted;
        /**
         * Second spelling of the formatted duration. getContent_duration_formatted reads it only
         * when the first field is null or empty, and it has its own setter.
         */
        private String content_duration_formated;
        private String start_date;
        private String start_date_formatted;
        /**
         * Same pairing as the duration fields: getStart_date_formatted consults it only when
         * start_date_formatted is null or empty.
         */
        private String start_date_formated;
        private String end_date;
        /**
         * end_date_formatted has no alternate spelling, so its getter returns the field as is.
         */
        private String end_date_formatted;
        /**
         * Kept as a String flag with a plain getter; this class never converts it to a boolean.
         */
        private String is_demo_live_class;
        private String total_invitees_in_live_class;
        private String total_invitees_attended_in_live_class;
        private String total_invitees_attended_in_recorded_class;
        private String participation_percentage_in_live_class;
        private String participation_percentage_in_recorded_class;
        private String attendance_in_recorded_session;
        private String recorded_session_url_synced;
        private String avg_time_live_class_attended;
        private String avg_time_live_class_attended_formatted;

        public String getAttendance_in_recorded_session() {
            return attendance_in_recorded_session;
        }

        public String getAvg_time_live_class_attended() {
            return avg_time_live_class_attended;
        }

        public String getAvg_time_live_class_attended_formatted() {
            return avg_time_live_class_attended_formatted;
        }

        public String getContent_duration() {
            return content_duration;
        }

        // Falls back to the alternately spelled "formated" field when empty.
        public String getContent_duration_formatted() {
            // TextUtils.isEmpty treats null and "" alike. With the first field "" and the
            // alternate "45 min", the result is "45 min"; when both are empty, the alternate's
            // null or empty value is returned.
            return TextUtils.isEmpty(content_duration_formatted)?content_duration_formated:content_duration_formatted;
        }

        public String getDescription() {
            return description;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getEnd_date_formatted() {
            return end_date_formatted;
        }

        public String getId() {
            return id;
        }

        public String getIs_demo_live_class() {
            return is_demo_live_class;
        }

        public String getModule_name() {
            return module_name;
        }

        public float getParticipation_percentage_in_live_class() {
            // Null or empty gives 0; otherwise Float.parseFloat runs, so "72.5" gives 72.5f, while
            // a value such as "72.5%" or "n/a" throws NumberFormatException to the caller.
            return TextUtils.isEmpty(participation_percentage_in_live_class)?0:Float.parseFloat(participation_percentage_in_live_class);
        }

        public float getParticipation_percentage_in_recorded_class() {
            // Same conversion as the live-class percentage: " 40 " parses to 40.0f because
            // parseFloat trims whitespace, while "" gives 0.
            return TextUtils.isEmpty(participation_percentage_in_recorded_class)?0:Float.parseFloat(participation_percentage_in_recorded_class);
        }

        public String getRecorded_session_url_synced() {
            return recorded_session_url_synced;
        }

        public String getStart_date() {
            return start_date;
        }

        // Falls back to the alternately spelled "formated" field when empty.
        public String getStart_date_formatted() {
            return TextUtils.isEmpty(start_date_formatted)?start_date_formated:start_date_formatted;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal_invitees_attended_in_live_class() {

            // Integer.parseInt accepts only a whole number: "12" gives 12, but "12.0" or a value
            // past Integer.MAX_VALUE throws NumberFormatException. Null or empty gives 0.
            return TextUtils.isEmpty(total_invitees_attended_in_live_class)?0:Integer.parseInt(total_invitees_attended_in_live_class);
        }

        /**
         * Unlike the live-class count, this recorded-class count is returned as the raw String,
         * with no parsing or empty check.
         */
        public String getTotal_invitees_attended_in_recorded_class() {
            return total_invitees_attended_in_recorded_class;
        }

        public int getTotal_invitees_in_live_class() {
            // Same int conversion and 0 default as the attended count above.
            return TextUtils.isEmpty(total_invitees_in_live_class)?0:Integer.parseInt(total_invitees_in_live_class);
        }

        public void setAttendance_in_recorded_session(String attendance_in_recorded_session) {
            this.attendance_in_recorded_session = attendance_in_recorded_session;
        }

        public void setAvg_time_live_class_attended(String avg_time_live_class_attended) {
            this.avg_time_live_class_attended = avg_time_live_class_attended;
        }

        public void setAvg_time_live_class_attended_formatted(String avg_time_live_class_attended_formatted) {
            this.avg_time_live_class_attended_formatted = avg_time_live_class_attended_formatted;
        }

        public void setContent_duration(String content_duration) {
            this.content_duration = content_duration;
        }

        /**
         * Setter for the alternate spelling, which matters only when the primary formatted
         * duration is left empty.
         */
        public void setContent_duration_formated(String content_duration_formated) {
            this.content_duration_formated = content_duration_formated;
        }

        public void setContent_duration_formatted(String content_duration_formatted) {
            this.content_duration_formatted = content_duration_formatted;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setEnd_date_formatted(String end_date_formatted) {
            this.end_date_formatted = end_date_formatted;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_demo_live_class(String is_demo_live_class) {
            this.is_demo_live_class = is_demo_live_class;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        /**
         * Stores the raw String and leaves parsing to the getter, so an invalid value is accepted
         * here and fails only when read.
         */
        public void setParticipation_percentage_in_live_class(String participation_percentage_in_live_class) {
            this.participation_percentage_in_live_class = participation_percentage_in_live_class;
        }

        public void setParticipation_percentage_in_recorded_class(String participation_percentage_in_recorded_class) {
            this.participation_percentage_in_recorded_class = participation_percentage_in_recorded_class;
        }

        public void setRecorded_session_url_synced(String recorded_session_url_synced) {
            this.recorded_session_url_synced = recorded_session_url_synced;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setStart_date_formated(String start_date_formated) {
            this.start_date_formated = start_date_formated;
        }

        public void setStart_date_formatted(String start_date_formatted) {
            this.start_date_formatted = start_date_formatted;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_invitees_attended_in_live_class(String total_invitees_attended_in_live_class) {
            this.total_invitees_attended_in_live_class = total_invitees_attended_in_live_class;
        }

        public void setTotal_invitees_attended_in_recorded_class(String total_invitees_attended_in_recorded_class) {
            this.total_invitees_attended_in_recorded_class = total_invitees_attended_in_recorded_class;
        }

        public void setTotal_invitees_in_live_class(String total_invitees_in_live_class) {
            this.total_invitees_in_live_class = total_invitees_in_live_class;
        }

        /**
         * The no-argument constructor leaves every field null, which the numeric getters read as
         * 0.
         */
        public ContentResultData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * All 22 fields, both spellings included, are written as raw Strings in declaration order
         * rather than through the converting getters. An empty count therefore stays empty after
         * the round trip instead of turning into "0". The flags argument is ignored.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(module_name);
            parcel.writeString(title);
            parcel.writeString(description);
            parcel.writeString(content_duration);
            parcel.writeString(content_duration_formatted);
            parcel.writeString(content_duration_formated);
            parcel.writeString(start_date);
            parcel.writeString(start_date_formatted);
            parcel.writeString(start_date_formated);
            parcel.writeString(end_date);
            parcel.writeString(end_date_formatted);
            parcel.writeString(is_demo_live_class);
            parcel.writeString(total_invitees_in_live_class);
            parcel.writeString(total_invitees_attended_in_live_class);
            parcel.writeString(total_invitees_attended_in_recorded_class);
            parcel.writeString(participation_percentage_in_live_class);
            parcel.writeString(participation_percentage_in_recorded_class);
            parcel.writeString(attendance_in_recorded_session);
            parcel.writeString(recorded_session_url_synced);
            parcel.writeString(avg_time_live_class_attended);
            parcel.writeString(avg_time_live_class_attended_formatted);
        }

        /**
         * Reads the 22 Strings in exactly the order writeToParcel writes them; a field added or
         * moved in one method must be matched in the other, or every later field shifts.
         */
        protected ContentResultData(Parcel in) {
            id = in.readString();
            module_name = in.readString();
            title = in.readString();
            description = in.readString();
            content_duration = in.readString();
            content_duration_formatted = in.readString();
            content_duration_formated = in.readString();
            start_date = in.readString();
            start_date_formatted = in.readString();
            start_date_formated = in.readString();
            end_date = in.readString();
            end_date_formatted = in.readString();
            is_demo_live_class = in.readString();
            total_invitees_in_live_class = in.readString();
            total_invitees_attended_in_live_class = in.readString();
            total_invitees_attended_in_recorded_class = in.readString();
            participation_percentage_in_live_class = in.readString();
            participation_percentage_in_recorded_class = in.readString();
            attendance_in_recorded_session = in.readString();
            recorded_session_url_synced = in.readString();
            avg_time_live_class_attended = in.readString();
            avg_time_live_class_attended_formatted = in.readString();
        }

        /**
         * Android looks up this field to rebuild instances; newArray returns an array of nulls of
         * the requested size.
         */
        public static final Creator<ContentResultData> CREATOR = new Creator<ContentResultData>() {
            @Override
            public ContentResultData createFromParcel(Parcel in) {
                return new ContentResultData(in);
            }

            @Override
            public ContentResultData[] newArray(int size) {
                return new ContentResultData[size];
            }
        };
    }
}
