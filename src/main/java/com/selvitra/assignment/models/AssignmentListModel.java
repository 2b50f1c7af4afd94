/*
 * One row of the assignment list: ids, module and parent names, title and description, marks with
 * their labels, start and end dates as label and value pairs, and draft, edit and submission
 * counts. Unlike the detail model it parcels all 22 of its fields, so a row can be passed whole in
 * an Intent or Bundle. The public no-argument constructor and the setters let code build a row by
 * hand.
 */
package com.selvitra.assignment.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AssignmentListModel implements Parcelable {
    /**
     * Leaves every String null and the three ints, allow_edit, is_draft and submission_count, at 0
     * until setters run.
     */
    public AssignmentListModel() {}

    public String getAction() {
        return action;
    }
    public int getAllowEdit() {
        return allow_edit;
    }
    public String getDescription() {
        return description;
    }
    public String getEndDateLabel() {
        return end_date_label;
    }
    public String getEndDateValue() {
        return end_date_value;
    }
    public String getId() {
        return id;
    }
    public int getIsDraft() {
        return is_draft;
    }
    public String getIsGraded() {
        return is_graded;
    }
    public String getModuleId() {
        return module_id;
    }
    public String getModuleName() {
        return module_name;
    }
    public String getParentId() {
        return parent_id;
    }
    public String getParentTitle() {
        return parent_title;
    }
    public String getPassingMarks() {
        return passing_marks;
    }
    public String getPassingMarksLabel() {
        return passing_marks_label;
    }
    public String getStartDateLabel() {
        return start_date_label;
    }
    public String getStartDateValue() {
        return start_date_value;
    }
    public int getSubmissionCount() {
        return submission_count;
    }
    public String getSubmissionLabel() {
        return submission_label;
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
    public String getTotalMarksLabel() {
        return total_marks_label;
    }
    /**
     * Each setter overwrites one field with no validation, so a row built by hand and one rebuilt
     * from a parcel differ only in where the values came from.
     */
    public void setAction(String action) {
        this.action = action;
    }
    public void setAllowEdit(int allow_edit) {
        this.allow_edit = allow_edit;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setEndDateLabel(String end_date_label) {
        this.end_date_label = end_date_label;
    }
    public void setEndDateValue(String end_date_value) {
        this.end_date_value = end_date_value;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setIsDraft(int is_draft) {
        this.is_draft = is_draft;
    }
    public void setIsGraded(String is_graded) {
        this.is_graded = is_graded;
    }
    public void setModuleId(String module_id) {
        this.module_id = module_id;
    }
    public void setModuleName(String module_name) {
        this.module_name = module_name;
    }
    public void setParentId(String parent_id) {
        this.parent_id = parent_id;
    }
    public void setParentTitle(String parent_title) {
        this.parent_title = parent_title;
    }
    public void setPassingMarks(String passing_marks) {
        this.passing_marks = passing_marks;
    }
    public void setPassingMarksLabel(String passing_marks_label) {
        this.passing_marks_label = passing_marks_label;
    }
    public void setStartDateLabel(String start_date_label) {
        this.start_date_label = start_date_label;
    }
    public void setStartDateValue(String start_date_value) {
        this.start_date_value = start_date_value;
    }
    public void setSubmissionCount(int submission_count) {
        this.submission_count = submission_count;
    }
    public void setSubmissionLabel(String submission_label) {
        this.submission_label = submission_label;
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
    public void setTotalMarksLabel(String total_marks_label) {
        this.total_marks_label = total_marks_label;
    }
    /**
     * Writes the 22 fields in a fixed order that the Parcel constructor reads back one for one: 19
     * strings and 3 ints. The ints sit at positions 8 (allow_edit), 14 (is_draft) and 15
     * (submission_count). Inserting a field here without the same insert in the constructor shifts
     * every later read; for example, a new string after title would land in description.
     * writeString accepts null, so unset strings come back as null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(parent_id);
        parcel.writeString(module_id);
        parcel.writeString(module_name);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(submission_mode);
        parcel.writeInt(allow_edit);
        parcel.writeString(is_graded);
        parcel.writeString(total_marks);
        parcel.writeString(total_marks_label);
        parcel.writeString(passing_marks);
        parcel.writeString(passing_marks_label);
        parcel.writeInt(is_draft);
        parcel.writeInt(submission_count);
        parcel.writeString(submission_label);
        parcel.writeString(start_date_label);
        parcel.writeString(start_date_value);
        parcel.writeString(action);
        parcel.writeString(end_date_label);
        parcel.writeString(end_date_value);
        parcel.writeString(parent_title);
    }
    /**
     * Mirror of writeToParcel. The order of the reads, not the order of the field declarations,
     * decides which value goes where.
     */
    protected AssignmentListModel(Parcel parcel) {
        id = parcel.readString();
        parent_id = parcel.readString();
        module_id = parcel.readString();
        module_name = parcel.readString();
        title = parcel.readString();
        description = parcel.readString();
        submission_mode = parcel.readString();
        allow_edit = parcel.readInt();
        is_graded = parcel.readString();
        total_marks = parcel.readString();
        total_marks_label = parcel.readString();
        passing_marks = parcel.readString();
        passing_marks_label = parcel.readString();
        is_draft = parcel.readInt();
        submission_count = parcel.readInt();
        submission_label = parcel.readString();
        start_date_label = parcel.readString();
        start_date_value = parcel.readString();
        action = parcel.readString();
        end_date_label = parcel.readString();
        end_date_value = parcel.readString();
        parent_title = parcel.readString();
    }
    /**
     * The Parcel framework uses this to rebuild rows; newArray returns an array of the given size
     * filled with nulls.
     */
    public static final Parcelable.Creator<AssignmentListModel> CREATOR = new Parcelable.Creator<AssignmentListModel>() {
        public AssignmentListModel createFromParcel(Parcel parcel) {
            return new AssignmentListModel(parcel);
        }
        public AssignmentListModel[] newArray(int size) {
            return new AssignmentListModel[size];
        }
    };
    /**
     * Returns 0 since no file descriptors are parcelled.
     */
    public int describeContents() {
        return 0;
    }
    /**
     * Declaration order here matches the parcel order, which makes the two parcel methods easy to
     * check against each other.
     */
    private String id;
    private String parent_id;
    private String module_id;
    private String module_name;
    private String title;
    private String description;
    private String submission_mode;
    /**
     * allow_edit, is_draft and submission_count are the only int fields; everything else, marks
     * included, is a String that this class never parses.
     */
    private int allow_edit;
    private String is_graded;
    private String total_marks;
    private String total_marks_label;
    private String passing_marks;
    private String passing_marks_label;
    private int is_draft;
    private int submission_count;
    private String submission_label;
    private String start_date_label;
    private String start_date_value;
    private String action;
    private String end_date_label;
    private String end_date_value;
    private String parent_title;
}
