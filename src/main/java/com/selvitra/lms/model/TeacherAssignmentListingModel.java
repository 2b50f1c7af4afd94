/*
 * Describes one assignment as a teacher sees it, with every attribute (dates, marks, counts and
 * flags) held as a String exactly as received. Besides plain getters and setters it implements
 * Parcelable so a listing can be passed between Android components. writeToParcel writes the 17
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.selvitra.lms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherAssignmentListingModel implements Parcelable {
    private String id;
    private String title;
    private String end_date;
    private String description;
    /**
     * Numeric values such as this percentage and the marks and counts below are kept as Strings,
     * so the caller must parse them before doing any arithmetic.
     */
    private String avg_completion_percentage;
    private String allowed_multiple;
    private String module_name;
    private String submission_mode;
    /**
     * Separate from is_graded below; both are Strings and are parcelled independently, with
     * is_graded in ninth place and this one last.
     */
    private String is_grading_done;

    private String cnt_submitted;
    private String total_marks;
    private String start_date;
    private String end_date_formatted;
    private String passing_marks;
    private String is_graded;
    private String start_date_formatted;
    private String cnt_not_submitted;



    /**
     * The no-argument constructor leaves every field null; the setters fill it in.
     */
    public TeacherAssignmentListingModel() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, not the order they are
     * declared. Because every value is a String, a shifted read would not fail but would silently
     * put, for example, the title into start_date.
     */
    protected TeacherAssignmentListingModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        start_date = in.readString();
        start_date_formatted = in.readString();
        end_date = in.readString();
        end_date_formatted = in.readString();
        description = in.readString();
        avg_completion_percentage = in.readString();
        is_graded = in.readString();
        allowed_multiple = in.readString();
        total_marks = in.readString();
        passing_marks = in.readString();
        submission_mode = in.readString();
        cnt_submitted = in.readString();
        cnt_not_submitted = in.readString();
        module_name = in.readString();
        is_grading_done = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<TeacherAssignmentListingModel> CREATOR = new Creator<TeacherAssignmentListingModel>() {
        @Override
        public TeacherAssignmentListingModel createFromParcel(Parcel in) {
            return new TeacherAssignmentListingModel(in);
        }

        @Override
        public TeacherAssignmentListingModel[] newArray(int size) {
            return new TeacherAssignmentListingModel[size];
        }
    };

    public String getAllowedMultiple() {
        return allowed_multiple;
    }

    public String getAvgCompletionPercentage() {
        return avg_completion_percentage;
    }

    public String getCntNotSubmitted() {
        return cnt_not_submitted;
    }

    public String getCntSubmitted() {
        return cnt_submitted;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return end_date;
    }

    public String getEndDateFormatted() {
        return end_date_formatted;
    }

    public String getId() {
        return id;
    }

    /**
     * Returned exactly as received; the caller decides which values mean graded.
     */
    public String getIsGraded() {
        return is_graded;
    }


    public String getModuleName() {
        return module_name;
    }

    public String getPassingMarks() {
        return passing_marks;
    }

    public String getStartDate() {
        return start_date;
    }

    public String getStartDateFormatted() {
        return start_date_formatted;
    }

    public String getSubmissionMode() {
        return submission_mode;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalMarks() {
        return total_marks;
    }

    public void setAllowedMultiple(String allowed_multiple) {
        this.allowed_multiple = allowed_multiple;
    }

    public void setAvgCompletionPercentage(String avg_completion_percentage) {
        this.avg_completion_percentage = avg_completion_percentage;
    }

    public void setCntNotSubmitted(String cnt_not_submitted) {
        this.cnt_not_submitted = cnt_not_submitted;
    }

    public void setCntSubmitted(String cnt_submitted) {
        this.cnt_submitted = cnt_submitted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String end_date) {
        this.end_date = end_date;
    }

    public void setEndDateFormatted(String end_date_formatted) {
        this.end_date_formatted = end_date_formatted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGraded(String is_graded) {
        this.is_graded = is_graded;
    }

    public void setModuleName(String module_name) {
        this.module_name = module_name;
    }

    public void setPassingMarks(String passing_marks) {
        this.passing_marks = passing_marks;
    }

    public void setStartDate(String start_date) {
        this.start_date = start_date;
    }

    public void setStartDateFormatted(String start_date_formatted) {
        this.start_date_formatted = start_date_formatted;
    }

    public void setSubmissionMode(String submission_mode) {
        this.submission_mode = submission_mode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalMarks(String total_marks) {
        this.total_marks = total_marks;
    }

    public String getIs_grading_done() {
        return is_grading_done;
    }

    public void setIs_grading_done(String is_grading_done) {
        this.is_grading_done = is_grading_done;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Each of the 17 Strings is written in one fixed order, so a new field must go at the same
     * position here and in the Parcel constructor. Null fields are written as null and read back
     * as null. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(start_date);
        parcel.writeString(start_date_formatted);
        parcel.writeString(end_date);
        parcel.writeString(end_date_formatted);
        parcel.writeString(description);
        parcel.writeString(avg_completion_percentage);
        parcel.writeString(is_graded);
        parcel.writeString(allowed_multiple);
        parcel.writeString(total_marks);
        parcel.writeString(passing_marks);
        parcel.writeString(submission_mode);
        parcel.writeString(cnt_submitted);
        parcel.writeString(cnt_not_submitted);
        parcel.writeString(module_name);
        parcel.writeString(is_grading_done);
    }
}
