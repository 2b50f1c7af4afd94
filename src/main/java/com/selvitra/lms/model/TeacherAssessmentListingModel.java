/*
 * Represents one assessment in a teacher's listing with sixteen string fields: identity, raw and
 * formatted dates, description, completion average, question count, duration, marks, test type,
 * attempt counts and module name. It extends TestListingResponseModel and implements BaseModel and
 * Parcelable, and its camelCase accessors wrap the snake_case fields. writeToParcel flattens the
 * sixteen fields in declaration order, and CREATOR rebuilds an instance through the protected
 * Parcel constructor, which reads them back in that same order.
 */
package com.selvitra.lms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseModel;
import com.selvitra.test.models.TestListingResponseModel;

public class TeacherAssessmentListingModel extends TestListingResponseModel implements BaseModel, Parcelable{

    private String id;
    private String title;
    private String start_date;
    private String start_date_formatted;
    private String end_date;
    private String end_date_formatted;
    private String description;

    /**
     * Averages, counts, marks and durations are kept as strings, so callers must parse them before
     * doing arithmetic or numeric comparison.
     */
    private String avg_completion_percentage;
    private String total_questions;
    private String total_duration;
    private String total_duration_formatted;
    private String total_marks;
    private String test_type;
    private String cnt_attempted;
    private String cnt_not_attempted;
    private String module_name;

    /**
     * Leaves every field declared here null; values arrive later through the setters or direct
     * field access. The superclass no-argument constructor runs implicitly first.
     */
    public TeacherAssessmentListingModel() {

    }

    public String getAvgCompletionPercentage() {
        return avg_completion_percentage;
    }

    public String getCntAttempted() {
        return cnt_attempted;
    }

    public String getCntNotAttempted() {
        return cnt_not_attempted;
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

    public String getModuleName() {
        return module_name;
    }

    public String getStartDate() {
        return start_date;
    }

    public String getStartDateFormatted() {
        return start_date_formatted;
    }

    public String getTestType() {
        return test_type;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalDuration() {
        return total_duration;
    }

    public String getTotalDurationFormatted() {
        return total_duration_formatted;
    }

    public String getTotalMarks() {
        return total_marks;
    }

    public String getTotalQuestions() {
        return total_questions;
    }

    public void setAvgCompletionPercentage(String avg_completion_percentage) {
        this.avg_completion_percentage = avg_completion_percentage;
    }

    public void setCntAttempted(String cnt_attempted) {
        this.cnt_attempted = cnt_attempted;
    }

    public void setCntNotAttempted(String cnt_not_attempted) {
        this.cnt_not_attempted = cnt_not_attempted;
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

    public void setModuleName(String module_name) {
        this.module_name = module_name;
    }

    public void setStartDate(String start_date) {
        this.start_date = start_date;
    }

    public void setStartDateFormatted(String start_date_formatted) {
        this.start_date_formatted = start_date_formatted;
    }

    public void setTestType(String test_type) {
        this.test_type = test_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalDuration(String total_duration) {
        this.total_duration = total_duration;
    }

    public void setTotalDurationFormatted(String total_duration_formatted) {
        this.total_duration_formatted = total_duration_formatted;
    }

    public void setTotalMarks(String total_marks) {
        this.total_marks = total_marks;
    }

    public void setTotalQuestions(String total_questions) {
        this.total_questions = total_questions;
    }

    
    /**
     * Android looks up this static field by name when unparcelling, and it always yields
     * TeacherAssessmentListingModel instances built by the protected Parcel constructor.
     */
    public static final Creator<TeacherAssessmentListingModel> CREATOR = new Creator<TeacherAssessmentListingModel>() {
        @Override
        public TeacherAssessmentListingModel createFromParcel(Parcel in) {
            return new TeacherAssessmentListingModel(in);
        }

        @Override
        public TeacherAssessmentListingModel[] newArray(int size) {
            return new TeacherAssessmentListingModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the sixteen fields declared in this class, in declaration order, each
        // allowed to be null. The Parcel constructor must read them in the same sequence; dropping
        // the description write, for example, would place avg_completion_percentage into
        // description and shift every later field by one.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.start_date);
        dest.writeString(this.start_date_formatted);
        dest.writeString(this.end_date);
        dest.writeString(this.end_date_formatted);
        dest.writeString(this.description);
        dest.writeString(this.avg_completion_percentage);
        dest.writeString(this.total_questions);
        dest.writeString(this.total_duration);
        dest.writeString(this.total_duration_formatted);
        dest.writeString(this.total_marks);
        dest.writeString(this.test_type);
        dest.writeString(this.cnt_attempted);
        dest.writeString(this.cnt_not_attempted);
        dest.writeString(this.module_name);
    }

    /**
     * No explicit super call, so the superclass no-argument constructor runs before these reads
     * and sets whatever inherited state that constructor sets.
     */
    protected TeacherAssessmentListingModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.start_date = in.readString();
        this.start_date_formatted = in.readString();
        this.end_date = in.readString();
        this.end_date_formatted = in.readString();
        this.description = in.readString();
        this.avg_completion_percentage = in.readString();
        this.total_questions = in.readString();
        this.total_duration = in.readString();
        this.total_duration_formatted = in.readString();
        this.total_marks = in.readString();
        this.test_type = in.readString();
        this.cnt_attempted = in.readString();
        this.cnt_not_attempted = in.readString();
        this.module_name = in.readString();
    }
}
