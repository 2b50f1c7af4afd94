/*
 * Models a dashboard response whose result splits into two lists. Internal entries carry
 * institute, course and session fields with a nested semester list. External entries carry
 * progress percentages, ratings, counts and a faculty list. SemesterData is the only static,
 * Parcelable type here, so a semester can be handed on alone. DashboardResultData, InternalData
 * and ExternalData are inner classes, so each instance is tied to an enclosing
 * UlsDashboardResponseModel. Outside SemesterData, every field is read through getters only and
 * nothing in this file assigns it.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class UlsDashboardResponseModel extends BaseResponseModel {
    /**
     * No setter exists, so a freshly constructed response returns null from getResultData.
     */
    private DashboardResultData resultData;

    public DashboardResultData getResultData() {
        return resultData;
    }

    /**
     * A non-static inner class: creating one needs an enclosing UlsDashboardResponseModel
     * instance, and each instance holds a reference to it.
     */
    public class DashboardResultData {


        /**
         * Either list can be null, since no default is assigned here.
         */
        private ArrayList<InternalData> internal;
        private ArrayList<ExternalData> external;

        public ArrayList<ExternalData> getExternal() {
            return external;
        }

        public ArrayList<InternalData> getInternal() {
            return internal;
        }

    }

    /**
     * Also an inner class, holding its enclosing response. Its semester list is the link to the
     * Parcelable SemesterData.
     */
    public class InternalData {


        private String session_logo;
        private String session_end_date;
        private String session_start_date;
        private String course_id;
        private String session_id;
        private String institute_description;
        private String session_name;
        private String course_description;
        private String course_name;
        /**
         * The counts are ints, but the session dates and every id here stay raw strings, with no
         * parsing in this class.
         */
        private int semester_count;
        private int student_count;
        private String institute_name;
        private String institute_id;
        private String institute_logo;

        public String getCourse_description() {
            return course_description;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getInstitute_description() {
            return institute_description;
        }

        public String getInstitute_id() {
            return institute_id;
        }

        public String getInstitute_logo() {
            return institute_logo;
        }

        public String getInstitute_name() {
            return institute_name;
        }

        /**
         * Returns the semester field declared further down. It is null when no semesters were set,
         * so callers should check before iterating.
         */
        public ArrayList<SemesterData> getSemester() {
            return semester;
        }

        public int getSemester_count() {
            return semester_count;
        }

        public String getSession_end_date() {
            return session_end_date;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getSession_logo() {
            return session_logo;
        }

        public String getSession_name() {
            return session_name;
        }

        public String getSession_start_date() {
            return session_start_date;
        }

        public int getStudent_count() {
            return student_count;
        }

        private ArrayList<SemesterData> semester;


    }

    /**
     * Static nested and Parcelable, unlike its siblings, so a semester can be created and parceled
     * without any dashboard response around it.
     */
    public static class SemesterData implements Parcelable {
        private String semester_id;

        private String semester_name;

        private String semester_start_date;

        private String semester_end_date;

        /**
         * A double, whereas ExternalData keeps its completion_percentage as a String, so the two
         * are not directly comparable.
         */
        private double completion_percentage;

        public double getCompletion_percentage() {
            return completion_percentage;
        }

        public String getSemester_end_date() {
            return semester_end_date;
        }

        public String getSemester_id() {
            return semester_id;
        }

        public String getSemester_name() {
            return semester_name;
        }

        public String getSemester_start_date() {
            return semester_start_date;
        }

        public void setCompletion_percentage(double completion_percentage) {
            this.completion_percentage = completion_percentage;
        }

        public void setSemester_end_date(String semester_end_date) {
            this.semester_end_date = semester_end_date;
        }

        public void setSemester_id(String semester_id) {
            this.semester_id = semester_id;
        }

        public void setSemester_name(String semester_name) {
            this.semester_name = semester_name;
        }

        public void setSemester_start_date(String semester_start_date) {
            this.semester_start_date = semester_start_date;
        }

        public SemesterData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes semester_name before semester_id, the reverse of declaration order. The
            // Parcel constructor reads in the same name-then-id order, so keep both in step when
            // editing either.
            dest.writeString(this.semester_name);
            dest.writeString(this.semester_id);
            dest.writeString(this.semester_start_date);
            dest.writeString(this.semester_end_date);
            // writeDouble and readDouble carry the full 64-bit value, so no precision is lost
            // across the parcel.
            dest.writeDouble(this.completion_percentage);
        }

        protected SemesterData(Parcel in) {
            this.semester_name = in.readString();
            this.semester_id = in.readString();
            this.semester_start_date = in.readString();
            this.semester_end_date = in.readString();
            this.completion_percentage = in.readDouble();
        }

        /**
         * Factory Android uses to rebuild semesters, including lists of them built with
         * createTypedArrayList. newArray returns an array of nulls.
         */
        public static final Creator<SemesterData> CREATOR = new Creator<SemesterData>() {
            @Override
            public SemesterData createFromParcel(Parcel source) {
                return new SemesterData(source);
            }

            @Override
            public SemesterData[] newArray(int size) {
                return new SemesterData[size];
            }
        };
    }

    /**
     * An inner class in which percentages, ratings and counts are all Strings, so any arithmetic
     * needs the caller to parse them. faculty and available_sections are its only lists.
     */
    public class ExternalData {

        private String completion_percentage;

        private String assessment;

        private String pending_percentage;

        private String course_duration;

        private String total_modules;

        private String completed_on;

        private String started_on;

        private String average_rating_in_course;

        private String id;

        private String name;

        private String banner_url;

        private String logo;

        private String description;

        private String completed;

        private String total_batch_rating;

        private String not_started_percentage;

        private String learner;
        private String share_url;
        private String available_contents;
        private String course_name;
        private String discussion;
        private String assignment;
        private String institute_name;
        private String attendance_percentage;
        /**
         * Reuses the Faculty type nested in CourseListResponseModel instead of defining its own.
         */
        private ArrayList<CourseListResponseModel.Faculty> faculty;
        /**
         * Holds boxed Integer objects, so elements compare reliably by value only through equals,
         * not ==.
         */
        private ArrayList<Integer> available_sections;

        public String getAssessment() {
            return assessment;
        }

        public String getAssignment() {
            return assignment;
        }

        public String getAttendance_percentage() {
            return attendance_percentage;
        }

        public String getAvailable_contents() {
            return available_contents;
        }

        /**
         * Returns the field itself, so changes a caller makes to the list show up in this object.
         */
        public ArrayList<Integer> getAvailable_sections() {
            return available_sections;
        }

        public String getAverage_rating_in_course() {
            return average_rating_in_course;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public String getCompleted() {
            return completed;
        }

        public String getCompleted_on() {
            return completed_on;
        }

        public String getCompletion_percentage() {
            return completion_percentage;
        }

        public String getCourse_duration() {
            return course_duration;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getDescription() {
            return description;
        }

        public String getDiscussion() {
            return discussion;
        }

        public ArrayList<CourseListResponseModel.Faculty> getFaculty() {
            return faculty;
        }

        public String getId() {
            return id;
        }

        public String getInstitute_name() {
            return institute_name;
        }

        public String getLearner() {
            return learner;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getNot_started_percentage() {
            return not_started_percentage;
        }

        public String getPending_percentage() {
            return pending_percentage;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getStarted_on() {
            return started_on;
        }

        public String getTotal_batch_rating() {
            return total_batch_rating;
        }

        public String getTotal_modules() {
            return total_modules;
        }
    }
}
