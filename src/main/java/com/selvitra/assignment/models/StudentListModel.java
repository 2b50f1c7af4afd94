/*
 * One student's submission record for an assignment: name, email and picture, submission id and
 * upload path, upload and review dates in raw and formatted forms, and faculty and assignment
 * marks, all as strings. Its only constructor takes a Parcel, so instances come from CREATOR or
 * the protected constructor. The setters then change fields such as the marks in place.
 */
package com.selvitra.assignment.models;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentListModel implements Parcelable {
    /**
     * Reads 14 strings in the order writeToParcel writes them, from user_id to
     * reviewed_date_formatted; a null written by writeString comes back as null.
     */
    protected StudentListModel(Parcel parcel) {
        user_id = parcel.readString();
        fname = parcel.readString();
        lname = parcel.readString();
        email = parcel.readString();
        pic = parcel.readString();
        submission_id = parcel.readString();
        is_received = parcel.readString();
        upload_path = parcel.readString();
        uploaded_date = parcel.readString();
        uploaded_date_formatted = parcel.readString();
        marks_given_by_faculty = parcel.readString();
        assignment_marks = parcel.readString();
        reviewed_date = parcel.readString();
        reviewed_date_formatted = parcel.readString();
    }
    public String getAssignmentMarks() {
        return assignment_marks;
    }
    public String getEmail() {
        return email;
    }
    public String getFname() {
        return fname;
    }
    public String getIsReceived() {
        return is_received;
    }
    public String getLname() {
        return lname;
    }
    public String getMarksGivenByFaculty() {
        return marks_given_by_faculty;
    }
    public String getPic() {
        return pic;
    }
    public String getReviewedDate() {
        return reviewed_date;
    }
    public String getReviewedDateFormatted() {
        return reviewed_date_formatted;
    }
    public String getSubmissionId() {
        return submission_id;
    }
    public String getUploadPath() {
        return upload_path;
    }
    public String getUploadedDate() {
        return uploaded_date;
    }
    public String getUploadedDateFormatted() {
        return uploaded_date_formatted;
    }
    public String getUserId() {
        return user_id;
    }
    /**
     * Setters change one field in place with no check; a change made after parceling does not
     * reach copies already rebuilt from that parcel.
     */
    public void setAssignmentMarks(String assignment_marks) {
        this.assignment_marks = assignment_marks;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setFname(String fname) {
        this.fname = fname;
    }
    public void setIsReceived(String is_received) {
        this.is_received = is_received;
    }
    public void setLname(String lname) {
        this.lname = lname;
    }
    public void setMarksGivenByFaculty(String marks_given_by_faculty) {
        this.marks_given_by_faculty = marks_given_by_faculty;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public void setReviewedDate(String reviewed_date) {
        this.reviewed_date = reviewed_date;
    }
    public void setReviewedDateFormatted(String reviewed_date_formatted) {
        this.reviewed_date_formatted = reviewed_date_formatted;
    }
    public void setSubmissionId(String submission_id) {
        this.submission_id = submission_id;
    }
    public void setUploadPath(String upload_path) {
        this.upload_path = upload_path;
    }
    public void setUploadedDate(String uploaded_date) {
        this.uploaded_date = uploaded_date;
    }
    public void setUploadedDateFormatted(String uploaded_date_formatted) {
        this.uploaded_date_formatted = uploaded_date_formatted;
    }
    public void setUserId(String user_id) {
        this.user_id = user_id;
    }
    /**
     * Writes the same 14 strings in constructor order; the fields below are declared
     * alphabetically, so their order is no guide to the parcel layout. Because every value is a
     * string, swapping two writes, for example fname and lname, would not fail at runtime but
     * would swap the names on the receiving side.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(user_id);
        parcel.writeString(fname);
        parcel.writeString(lname);
        parcel.writeString(email);
        parcel.writeString(pic);
        parcel.writeString(submission_id);
        parcel.writeString(is_received);
        parcel.writeString(upload_path);
        parcel.writeString(uploaded_date);
        parcel.writeString(uploaded_date_formatted);
        parcel.writeString(marks_given_by_faculty);
        parcel.writeString(assignment_marks);
        parcel.writeString(reviewed_date);
        parcel.writeString(reviewed_date_formatted);
    }
    /**
     * The Parcel framework uses this to rebuild instances: createFromParcel calls the protected
     * constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<StudentListModel> CREATOR = new Parcelable.Creator<StudentListModel>() {
        public StudentListModel createFromParcel(Parcel parcel) {
            return new StudentListModel(parcel);
        }
        public StudentListModel[] newArray(int size) {
            return new StudentListModel[size];
        }
    };
    /**
     * Returns 0 because only strings are written.
     */
    public int describeContents() {
        return 0;
    }
    /**
     * Declared in alphabetical order, which differs from the parcel order used above.
     */
    private String assignment_marks;
    private String email;
    private String fname;
    private String is_received;
    private String lname;
    private String marks_given_by_faculty;
    private String pic;
    private String reviewed_date;
    private String reviewed_date_formatted;
    private String submission_id;
    private String upload_path;
    private String uploaded_date;
    private String uploaded_date_formatted;
    private String user_id;
}
