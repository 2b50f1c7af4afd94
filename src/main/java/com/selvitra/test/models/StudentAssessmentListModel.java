/*
 * Carries one student's attempt at an assessment (identity, question counts, marks, time and
 * completion figures) and moves it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor walk the eighteen fields in one fixed order. CREATOR is how the framework
 * reaches that constructor when unpacking a Parcel or sizing an array. The only declared
 * constructor takes a Parcel, so Java supplies no no-argument constructor, and after construction
 * state changes only through the setters.
 */
package com.selvitra.test.models;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentAssessmentListModel implements Parcelable {

    /**
     * Identity and display fields; any of these Strings may be null, and Parcel's writeString and
     * readString carry a null through unchanged.
     */
    private String user_id;
    private String id;
    private String name;
    private String email;
    private String pic;
    /**
     * Counts and scores are plain ints with no range checks. Nothing here ties correct, wrong,
     * attempted and skipped to total_questions, so they are only as consistent as whatever set
     * them.
     */
    private int total_questions;
    private String attempt_id;
    private int time_taken;
    private int marks;
    private int wrong_questions;
    private int correct_questions;
    private int attempted_questions;
    private int skipped_questions;
    private int total_marks;
    private String date_attempted;
    /**
     * The raw and formatted attempt dates are stored as independent Strings; setting one does not
     * update the other.
     */
    private String date_attempted_formatted;
    /**
     * Both percentages are kept as Strings and are not computed here from the counts, so any
     * arithmetic on them needs parsing first.
     */
    private String completion_percentage;
    private String avg_completion_percentage;

    public String getAttemptId() {
        return attempt_id;
    }

    public int getAttemptedQuestions() {
        return attempted_questions;
    }

    public String getAvg_completion_percentage() {
        return avg_completion_percentage;
    }

    public String getCompletion_percentage() {
        return completion_percentage;
    }

    public int getCorrectQuestions() {
        return correct_questions;
    }

    public String getDateAttempted() {
        return date_attempted;
    }

    public String getDateAttemptedFormatted() {
        return date_attempted_formatted;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public int getMarks() {
        return marks;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getSkippedQuestions() {
        return skipped_questions;
    }

    public int getTimeTaken() {
        return time_taken;
    }

    public int getTotalMarks() {
        return total_marks;
    }

    public int getTotalQuestions() {
        return total_questions;
    }

    public String getUserId() {
        return user_id;
    }

    public int getWrongQuestions() {
        return wrong_questions;
    }

    public void setAttemptId(String attempt_id) {
        this.attempt_id = attempt_id;
    }

    public void setAttemptedQuestions(int attempted_questions) {
        this.attempted_questions = attempted_questions;
    }

    public void setAvg_completion_percentage(String avg_completion_percentage) {
        this.avg_completion_percentage = avg_completion_percentage;
    }

    public void setCompletion_percentage(String completion_percentage) {
        this.completion_percentage = completion_percentage;
    }

    public void setCorrectQuestions(int correct_questions) {
        this.correct_questions = correct_questions;
    }

    public void setDateAttempted(String date_attempted) {
        this.date_attempted = date_attempted;
    }

    public void setDateAttemptedFormatted(String date_attempted_formatted) {
        this.date_attempted_formatted = date_attempted_formatted;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSkippedQuestions(int skipped_questions) {
        this.skipped_questions = skipped_questions;
    }

    public void setTimeTaken(int time_taken) {
        this.time_taken = time_taken;
    }

    public void setTotalMarks(int total_marks) {
        this.total_marks = total_marks;
    }

    public void setTotalQuestions(int total_questions) {
        this.total_questions = total_questions;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public void setWrongQuestions(int wrong_questions) {
        this.wrong_questions = wrong_questions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.pic);
        dest.writeInt(this.total_questions);
        dest.writeString(this.attempt_id);
        dest.writeInt(this.time_taken);
        dest.writeInt(this.marks);
        dest.writeInt(this.wrong_questions);
        dest.writeInt(this.correct_questions);
        dest.writeInt(this.attempted_questions);
        dest.writeInt(this.skipped_questions);
        dest.writeInt(this.total_marks);
        dest.writeString(this.date_attempted);
        dest.writeString(this.date_attempted_formatted);
        dest.writeString(this.completion_percentage);
        dest.writeString(this.avg_completion_percentage);
    }

    /**
     * Rebuilds an instance by reading the same eighteen values in the order writeToParcel wrote
     * them; a new field has to be added at the same position in both methods.
     */
    protected StudentAssessmentListModel(Parcel in) {
        this.user_id = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.pic = in.readString();
        this.total_questions = in.readInt();
        this.attempt_id = in.readString();
        this.time_taken = in.readInt();
        this.marks = in.readInt();
        this.wrong_questions = in.readInt();
        this.correct_questions = in.readInt();
        this.attempted_questions = in.readInt();
        this.skipped_questions = in.readInt();
        this.total_marks = in.readInt();
        this.date_attempted = in.readString();
        this.date_attempted_formatted = in.readString();
        this.completion_percentage = in.readString();
        this.avg_completion_percentage = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unpacking. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<StudentAssessmentListModel> CREATOR = new Creator<StudentAssessmentListModel>() {
        @Override
        public StudentAssessmentListModel createFromParcel(Parcel source) {
            return new StudentAssessmentListModel(source);
        }

        @Override
        public StudentAssessmentListModel[] newArray(int size) {
            return new StudentAssessmentListModel[size];
        }
    };
}
