/*
 * Holds one assignment's detail data: an Assignment block with marks and submission rules, a
 * Content block with dates, paths and counts, a Module id and name, a list of Files, and top-level
 * attempt flags and obtained marks. The four nested types are inner classes, so each instance
 * needs an enclosing AssignmentDetailModel. Parcelable support carries only canAttempt,
 * is_already_attempt, obtained_marks and obtained_marks_label. writeToParcel and the Parcel
 * constructor must keep those four in one order, and the nested blocks and files are not carried
 * across a parcel.
 */
package com.selvitra.assignment.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AssignmentDetailModel implements Parcelable {
    /**
     * Rebuilds a model from a parcel made by writeToParcel, reading int, int, string, string in
     * the order they were written; reading a string where an int was written would shift every
     * later value. Assignment, Content, Module and files are not read, so a copy made this way has
     * them null, and getFiles returns null.
     */
    protected AssignmentDetailModel(Parcel parcel) {
        canAttempt = parcel.readInt();
        is_already_attempt = parcel.readInt();
        obtained_marks = parcel.readString();
        obtained_marks_label = parcel.readString();
    }
    /**
     * Static accessor for the same CREATOR instance that the Parcel framework finds through the
     * public static field.
     */
    public static Parcelable.Creator<AssignmentDetailModel> getCREATOR() {
        return CREATOR;
    }
    public Assignment getAssignment() {
        return Assignment;
    }
    public int getCanAttempt() {
        return canAttempt;
    }
    public Content getContent() {
        return Content;
    }
    /**
     * Returns the held list itself, so a caller that edits it changes this model; it is null when
     * nothing set it or when the model came from a parcel.
     */
    public ArrayList<Files> getFiles() {
        return files;
    }
    public int getIs_already_attempt() {
        return is_already_attempt;
    }
    public Module getModule() {
        return Module;
    }
    public String getObtained_marks() {
        return obtained_marks;
    }
    public String getObtained_marks_label() {
        return obtained_marks_label;
    }
    /**
     * Writes exactly two ints and then two strings, matching the read order of the Parcel
     * constructor; flags is ignored. A new field must go in at the same position in both places;
     * for example, a third int after is_already_attempt must also be read third.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(canAttempt);
        parcel.writeInt(is_already_attempt);
        parcel.writeString(obtained_marks);
        parcel.writeString(obtained_marks_label);
    }
    /**
     * The Parcel framework uses this to recreate instances: createFromParcel calls the protected
     * constructor, and newArray returns an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<AssignmentDetailModel> CREATOR = new Parcelable.Creator<AssignmentDetailModel>() {
        public AssignmentDetailModel createFromParcel(Parcel parcel) {
            return new AssignmentDetailModel(parcel);
        }
        public AssignmentDetailModel[] newArray(int size) {
            return new AssignmentDetailModel[size];
        }
    };
    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    public int describeContents() {
        return 0;
    }
    /**
     * Assignment block: ids, marks and labels, all kept as strings, so values such as total_marks
     * or passing_marks get no numeric parsing here. As an inner class it can only be created with
     * an enclosing AssignmentDetailModel, and getInstructions has no matching setter.
     */
    public class Assignment {
        public String getAllowedMultiple() {
            return allowed_multiple;
        }
        public String getAttemptAfterDuedate() {
            return attempt_after_duedate;
        }
        public String getDuedateLabel() {
            return duedate_label;
        }
        public String getGradedLabel() {
            return graded_label;
        }
        public String getId() {
            return id;
        }
        public String getInstructions() {
            return instructions;
        }
        public String getIsGraded() {
            return is_graded;
        }
        public String getMultipleSubmissionLabel() {
            return multiple_submission_label;
        }
        public String getPassingMarks() {
            return passing_marks;
        }
        public String getPassingMarksLabel() {
            return passing_marks_label;
        }
        public String getSubmissionLabel() {
            return submission_label;
        }
        public String getSubmissionMode() {
            return submission_mode;
        }
        public String getTotalMarks() {
            return total_marks;
        }
        public String getTotalMarksLabel() {
            return total_marks_label;
        }
        public void setAllowedMultiple(String allowed_multiple) {
            this.allowed_multiple = allowed_multiple;
        }
        public void setAttemptAfterDuedate(String attempt_after_duedate) {
            this.attempt_after_duedate = attempt_after_duedate;
        }
        public void setDuedateLabel(String duedate_label) {
            this.duedate_label = duedate_label;
        }
        public void setGradedLabel(String graded_label) {
            this.graded_label = graded_label;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setIsGraded(String is_graded) {
            this.is_graded = is_graded;
        }
        public void setMultipleSubmissionLabel(String multiple_submission_label) {
            this.multiple_submission_label = multiple_submission_label;
        }
        public void setPassingMarks(String passing_marks) {
            this.passing_marks = passing_marks;
        }
        public void setPassingMarksLabel(String passing_marks_label) {
            this.passing_marks_label = passing_marks_label;
        }
        public void setSubmissionLabel(String submission_label) {
            this.submission_label = submission_label;
        }
        public void setSubmissionMode(String submission_mode) {
            this.submission_mode = submission_mode;
        }
        public void setTotalMarks(String total_marks) {
            this.total_marks = total_marks;
        }
        public void setTotalMarksLabel(String total_marks_label) {
            this.total_marks_label = total_marks_label;
        }
        private String allowed_multiple;
        private String attempt_after_duedate;
        private String duedate_label;
        private String graded_label;
        private String id;
        private String instructions;
        private String is_graded;
        private String multiple_submission_label;
        private String passing_marks;
        private String passing_marks_label;
        private String submission_label;
        private String submission_mode;
        private String total_marks;
        private String total_marks_label;
    }
    /**
     * Content block for the assignment item. Its counters comment_count, likes_count, self_liked
     * and content_type_id are ints that default to 0. Its dates come as label and value pairs,
     * with end_date_unformated kept alongside end_date.
     */
    public class Content {
        public int getComment_count() {
            return comment_count;
        }
        public String getContentPath() {
            return content_path;
        }
        public String getContentPathLabel() {
            return content_path_label;
        }
        public int getContent_type_id() {
            return content_type_id;
        }
        public String getDescription() {
            return description;
        }
        public String getEndDate() {
            return end_date;
        }
        public String getEndDateLabel() {
            return end_date_label;
        }
        public String getEnd_date_unformated() {
            return end_date_unformated;
        }
        public String getGradedLabel() {
            return graded_label;
        }
        public String getId() {
            return id;
        }
        public String getIsGradingDone() {
            return is_grading_done;
        }
        public int getLikes_count() {
            return likes_count;
        }
        public String getObtained_marks() {
            return obtained_marks;
        }
        /**
         * The getter name is spelled lable but returns obtained_marks_label, which
         * setObtained_marks_lable also writes.
         */
        public String getObtained_marks_lable() {
            return obtained_marks_label;
        }
        public String getParentId() {
            return parent_id;
        }
        public String getRef_type() {
            return ref_type;
        }
        public int getSelf_liked() {
            return self_liked;
        }
        public String getStartDate() {
            return start_date;
        }
        public String getStartDateLabel() {
            return start_date_label;
        }
        public String getStudent_uploaded_path() {
            return student_uploaded_path;
        }
        public String getTitle() {
            return title;
        }
        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }
        public void setContentPath(String content_path) {
            this.content_path = content_path;
        }
        public void setContentPathLabel(String content_path_label) {
            this.content_path_label = content_path_label;
        }
        public void setContent_type_id(int content_type_id) {
            this.content_type_id = content_type_id;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public void setEndDate(String end_date) {
            this.end_date = end_date;
        }
        public void setEndDateLabel(String end_date_label) {
            this.end_date_label = end_date_label;
        }
        public void setEnd_date_unformated(String end_date_unformated) {
            this.end_date_unformated = end_date_unformated;
        }
        public void setGradedLabel(String graded_label) {
            this.graded_label = graded_label;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setIsGradingDone(String is_grading_done) {
            this.is_grading_done = is_grading_done;
        }
        public void setLikes_count(int likes_count) {
            this.likes_count = likes_count;
        }
        public void setObtained_marks(String obtained_marks) {
            this.obtained_marks = obtained_marks;
        }
        public void setObtained_marks_lable(String obtained_marks_label) {
            this.obtained_marks_label = obtained_marks_label;
        }
        public void setParentId(String parent_id) {
            this.parent_id = parent_id;
        }
        public void setRef_type(String ref_type) {
            this.ref_type = ref_type;
        }
        public void setSelf_liked(int self_liked) {
            this.self_liked = self_liked;
        }
        public void setStartDate(String start_date) {
            this.start_date = start_date;
        }
        public void setStartDateLabel(String start_date_label) {
            this.start_date_label = start_date_label;
        }
        public void setStudent_uploaded_path(String student_uploaded_path) {
            this.student_uploaded_path = student_uploaded_path;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        private int comment_count;
        private String content_path;
        private String content_path_label;
        private int content_type_id;
        private String description;
        private String end_date;
        private String end_date_label;
        private String end_date_unformated;
        private String graded_label;
        private String id;
        private String is_grading_done;
        private int likes_count;
        private String obtained_marks;
        private String obtained_marks_label;
        private String parent_id;
        private String ref_type;
        private int self_liked;
        private String start_date;
        private String start_date_label;
        private String student_uploaded_path;
        private String title;
    }
    /**
     * One uploaded file entry with getters only, so no code in this document sets its fields, and
     * an instance created with new keeps all five as null. DownloadClickListener hands one of
     * these to its permission callback, which reads getId.
     */
    public class Files {
        public String getId() {
            return id;
        }
        public String getIs_received() {
            return is_received;
        }
        public String getObtained_marks() {
            return obtained_marks;
        }
        public String getUpload_path() {
            return upload_path;
        }
        public String getUploaded_date() {
            return uploaded_date;
        }
        private String id;
        private String is_received;
        private String obtained_marks;
        private String upload_path;
        private String uploaded_date;
    }
    /**
     * Module the assignment belongs to, given as id and name strings.
     */
    public class Module {
        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setName(String name) {
            this.name = name;
        }
        private String id;
        private String name;
    }
    /**
     * These fields share their names with the nested types. In a type position the name still
     * means the type, but in an expression such as Assignment.getId() the Java rules pick the
     * field.
     */
    private Assignment Assignment;
    private Content Content;
    private Module Module;
    /**
     * canAttempt and is_already_attempt are plain ints, 0 by default, and this class gives their
     * values no meaning of its own.
     */
    private int canAttempt;
    /**
     * Nothing in this class assigns it, so it stays null unless other code sets it; getFiles hands
     * out this same list.
     */
    private ArrayList<Files> files;
    private int is_already_attempt;
    private String obtained_marks;
    private String obtained_marks_label;
}
