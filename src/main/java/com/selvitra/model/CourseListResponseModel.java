/*
 * Response model whose result splits courses into learner ongoing, completed and suggested lists,
 * plus faculty-side ongoing and completed lists and two unread counters. Each course entry is a
 * CourseListResultdata holding display text, progress percentages, counts, faculty names and
 * live-class sessions. Suggested entries use the smaller SuggestedCourseResultData instead. The
 * objects only store values: apart from addLikes_count, which increments the like count, no method
 * computes anything. Every list getter hands back the stored list itself, so a caller that edits
 * it edits the model.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

/**
 * Adds one field, resultData, to what BaseResponseModel already declares.
 */
public class CourseListResponseModel extends BaseResponseModel {

    /**
     * Null until set, so callers reading any of the course lists have to check it first.
     */
    private CourseResultData resultData;

    public CourseResultData getResultData() {
        return resultData;
    }

    public void setResultData(CourseResultData resultData) {
        this.resultData = resultData;
    }

    /**
     * Inner, non-static class, so code that builds one by hand needs an enclosing instance,
     * written as response.new CourseResultData().
     */
    public class CourseResultData {
        /**
         * The learner lists and the faculty lists below share the CourseListResultdata element
         * type; only the suggested list differs.
         */
        private ArrayList<CourseListResultdata> ongoingCourse;
        private ArrayList<CourseListResultdata> completedCourse;
        /**
         * Has a getter but no setter, so no code in this class ever fills it.
         */
        private ArrayList<SuggestedCourseResultData> suggestedCourse;
        private ArrayList<CourseListResultdata> facultyOngoingCourse;
        private ArrayList<CourseListResultdata> facultyCompletedCourse;

        /**
         * Both counters stay 0 until set, so a count that was never set and a real zero can't be
         * told apart.
         */
        private int unread_messages;
        private int unread_notification;


        public ArrayList<CourseListResultdata> getFacultyOngoingCourse() {
            return facultyOngoingCourse;
        }

        public void setFacultyOngoingCourse(ArrayList<CourseListResultdata> facultyOngoingCourse) {
            this.facultyOngoingCourse = facultyOngoingCourse;
        }

        public ArrayList<CourseListResultdata> getFacultyCompletedCourse() {
            return facultyCompletedCourse;
        }

        public void setFacultyCompletedCourse(ArrayList<CourseListResultdata> facultyCompletedCourse) {
            this.facultyCompletedCourse = facultyCompletedCourse;
        }


        public ArrayList<CourseListResultdata> getOngoingCourse() {
            return ongoingCourse;
        }

        public void setOngoingCourse(ArrayList<CourseListResultdata> ongoingCourse) {
            this.ongoingCourse = ongoingCourse;
        }

        public ArrayList<CourseListResultdata> getCompletedCourse() {
            return completedCourse;
        }

        public void setCompletedCourse(ArrayList<CourseListResultdata> completedCourse) {
            this.completedCourse = completedCourse;
        }

        /**
         * Returns the stored list, or null when nothing has filled the field.
         */
        public ArrayList<SuggestedCourseResultData> getSuggestedCourse() {
            return suggestedCourse;
        }

        public int getUnread_messages() {
            return unread_messages;
        }

        public void setUnread_messages(int unread_messages) {
            this.unread_messages = unread_messages;
        }

        public int getUnread_notification() {
            return unread_notification;
        }

        public void setUnread_notification(int unread_notification) {
            this.unread_notification = unread_notification;
        }
    }

    /**
     * The only static nested type here, so it can be created with new
     * CourseListResponseModel.CourseListResultdata() and needs no outer instance. Its fields are
     * declared between accessors, which Java allows; declaration order has no effect on behaviour.
     */
    public static class CourseListResultdata {
        private String id;
        private String course_name;
        private String description;
        private String banner_url;
        private String logo;
        private String name;
        private String institute_name;
        /**
         * Dates and the duration are kept as raw strings; nothing in this class parses them.
         */
        private String completed_on;
        private String course_duration;
        private String live_class;
        /**
         * Stored as an int, not a boolean; addLikes_count changes only likes_count and leaves this
         * field as it is.
         */
        private int self_liked;
        private String testimonial;
        /**
         * Ratings are whole numbers here, while the progress percentages below are floats.
         */
        private int average_rating_in_course;
        private int average_batch_rating;
        /**
         * Faculty is an inner class of the outer response and is also used by
         * SuggestedCourseResultData.
         */
        private ArrayList<Faculty> faculty;

        public float getCompletion_percentage() {
            return completion_percentage;
        }

        public void setCompletion_percentage(float completion_percentage) {
            this.completion_percentage = completion_percentage;
        }

        /**
         * Three separate floats with separate setters; nothing here checks how they relate, so
         * each one has to be set on its own.
         */
        private float completion_percentage;
        private float pending_percentage;

        public float getNot_started_percentage() {
            return not_started_percentage;
        }

        public void setNot_started_percentage(float not_started_percentage) {
            this.not_started_percentage = not_started_percentage;
        }

        public float getPending_percentage() {
            return pending_percentage;
        }

        public void setPending_percentage(float pending_percentage) {
            this.pending_percentage = pending_percentage;
        }

        private float not_started_percentage;
        /**
         * Plain ints whose getters sit near the end of the class, apart from the setters for
         * assessment, assignment and discussion.
         */
        private int completed;
        private int assessment;
        private int assignment;
        private int discussion;
        private String share_url;

        public int getTotal_video() {
            return total_video;
        }

        public void setTotal_video(int total_video) {
            this.total_video = total_video;
        }

        /**
         * total_video is an int, but total_notes and total_modules are Strings, so callers must
         * parse those two before doing arithmetic with them.
         */
        private int total_video;


        public String getTotal_notes() {
            return total_notes;
        }

        public void setTotal_notes(String total_notes) {
            this.total_notes = total_notes;
        }

        private String total_notes;

        public String getTotal_modules() {
            return total_modules;
        }

        public void setTotal_modules(String total_modules) {
            this.total_modules = total_modules;
        }

        private String total_modules;
        /**
         * Has a getter but no setter.
         */
        private String available_contents;
        private String started_on;

        public ArrayList<Integer> getAvailable_sections() {
            return available_sections;
        }

        public void setAvailable_sections(ArrayList<Integer> available_sections) {
            this.available_sections = available_sections;
        }

        /**
         * Holds boxed Integer elements, so an element can be null, and unboxing a null element
         * throws NullPointerException.
         */
        private ArrayList<Integer> available_sections;

        public int getTotal_unread_message_and_doubt() {
            return total_unread_message_and_doubt;
        }

        public void setTotal_unread_message_and_doubt(int total_unread_message_and_doubt) {
            this.total_unread_message_and_doubt = total_unread_message_and_doubt;
        }

        public void setAssessment(int assessment) {
            this.assessment = assessment;
        }

        /**
         * One combined total; this class keeps no separate counts for messages and doubts.
         */
        private int total_unread_message_and_doubt;

        public int getLikes_count() {
            return likes_count;
        }

        public void setLikes_count(int likes_count) {
            this.likes_count = likes_count;
        }

        private int likes_count;

        private String learner;

        public String getLearner() {
            return learner;
        }

        public void setLearner(String learner) {
            this.learner = learner;
        }

        public void setAssignment(int assignment) {
            this.assignment = assignment;
        }

        public void setDiscussion(int discussion) {
            this.discussion = discussion;
        }

        public int getAverage_batch_rating() {
            return average_batch_rating;
        }

        public void setAverage_batch_rating(int average_batch_rating) {
            this.average_batch_rating = average_batch_rating;
        }

        public String getId() {
            return id;
        }

        public int getAverage_rating_in_course() {
            return average_rating_in_course;
        }

        public void setAverage_rating_in_course(int average_rating_in_course) {
            this.average_rating_in_course = average_rating_in_course;
        }

        public float getAvgModuleCompletionPercentage() {
            return avgModuleCompletionPercentage;
        }

        public void setAvgModuleCompletionPercentage(float avgModuleCompletionPercentage) {
            this.avgModuleCompletionPercentage = avgModuleCompletionPercentage;
        }

        /**
         * A float like the other percentages, with its own accessors, kept apart from
         * completion_percentage.
         */
        private float avgModuleCompletionPercentage;

        public void setId(String id) {
            this.id = id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getDescription() {
            return description;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInstitute_name() {
            return institute_name;
        }

        public void setInstitute_name(String institute_name) {
            this.institute_name = institute_name;
        }

        public String getDraft() {
            return draft;
        }

        public void setDraft(String draft) {
            this.draft = draft;
        }

        /**
         * Held as a String rather than a flag, so its meaning depends entirely on the stored text.
         */
        private String draft;

        public String getCompleted_on() {
            return completed_on;
        }

        public void setCompleted_on(String completed_on) {
            this.completed_on = completed_on;
        }

        public String getCourse_duration() {
            return course_duration;
        }

        public void setCourse_duration(String course_duration) {
            this.course_duration = course_duration;
        }

        public ArrayList<Faculty> getFaculty() {
            return faculty;
        }

        public void setFaculty(ArrayList<Faculty> faculty) {
            this.faculty = faculty;
        }

        public String getLive_class() {
            return live_class;
        }

        public void setLive_class(String live_class) {
            this.live_class = live_class;
        }

        public int getAssessment() {
            return assessment;
        }

        public int getAssignment() {
            return assignment;
        }

        public int getDiscussion() {
            return discussion;
        }

        /**
         * Sessions for this course; each LiveClassDetails keeps its date and its time as two
         * separate strings.
         */
        private ArrayList<LiveClassDetails> live_class_details;
        private int attendance_percentage;
        private int class_participation_percentage;

        public ArrayList<LiveClassDetails> getLive_class_details() {
            return live_class_details;
        }

        public void setLive_class_details(ArrayList<LiveClassDetails> live_class_details) {
            this.live_class_details = live_class_details;
        }

        public int getAttendance_percentage() {
            return attendance_percentage;
        }

        public void setAttendance_percentage(int attendance_percentage) {
            this.attendance_percentage = attendance_percentage;
        }

        public int getClass_participation_percentage() {
            return class_participation_percentage;
        }

        public void setClass_participation_percentage(int class_participation_percentage) {
            this.class_participation_percentage = class_participation_percentage;
        }

        public int getSelf_liked() {
            return self_liked;
        }

        public void setSelf_liked(int self_liked) {
            this.self_liked = self_liked;
        }

        public String getTestimonial() {
            return testimonial;
        }

        public void setTestimonial(String testimonial) {
            this.testimonial = testimonial;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getStarted_on() {
            return started_on;
        }

        public void setStarted_on(String started_on) {
            this.started_on = started_on;
        }

        /**
         * Goes through the getter and setter, so a count of 4 becomes 5. At Integer.MAX_VALUE the
         * int wraps to Integer.MIN_VALUE. Only this object changes; nothing here sends the like
         * anywhere.
         */
        public void addLikes_count() {
            setLikes_count(getLikes_count() + 1);
        }

        public int getCompleted() {
            return completed;
        }

        public void setCompleted(int completed) {
            this.completed = completed;
        }

        /**
         * Returns the raw string; there is no setter for this field.
         */
        public String getAvailable_contents() {
            return available_contents;
        }


    }

    /**
     * Inner class with getters only, except status, which is the one field here that has a setter
     * and can be changed after creation. The start date, end date and formatted start date are
     * three independent strings.
     */
    public class SuggestedCourseResultData {
        private String id;
        private String post_title;
        private String start_date;
        private String end_date;
        private String duration;
        private String course_institute;
        private String course_start_date_fomated;
        private String course_image;
        private int average_rating_in_course;
        private int status;
        /**
         * An int like average_rating_in_course.
         */
        private int total_batch_rating;

        private ArrayList<Faculty> faculty;
        public String getId() {
            return id;
        }

        public String getPost_title() {
            return post_title;
        }

        public ArrayList<Faculty> getFaculty() {
            return faculty;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getDuration() {
            return duration;
        }

        public String getCourse_institute() {
            return course_institute;
        }

        public String getCourse_start_date_fomated() {
            return course_start_date_fomated;
        }

        public String getCourse_image() {
            return course_image;
        }

        public int getAverage_rating_in_course() {
            return average_rating_in_course;
        }

        public int getTotal_batch_rating() {
            return total_batch_rating;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


    /**
     * Inner class, so a hand-built Faculty needs an outer instance, as in response.new Faculty();
     * all three fields are strings.
     */
    public class Faculty {
        private String fname;
        private String lname;
        private String id;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Inner class; the date and the time are separate strings, and combining them is left to the
     * caller.
     */
    public class LiveClassDetails
    {
        private String id;
        private String title;
        private String date;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        private String time;
    }
}
