/*
 * Describes one content item with 64 fields: ids and titles, int-coded permission and state
 * values, string labels and dates, and various counters. It implements Parcelable, so an item can
 * be flattened into an Android Parcel and rebuilt through CREATOR, which calls the Parcel
 * constructor. That constructor and writeToParcel walk all 64 fields in one fixed order, and every
 * change must keep the two in step. Cloneable support gives a field-by-field copy. Every field has
 * a getter, while only a subset has setters.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentResultData implements Parcelable, Cloneable {

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel passes the Parcel to
     * the protected constructor, and newArray only allocates an array of nulls of the requested
     * size.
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
    /**
     * This is the only public field, so code can change it directly as well as through
     * setTotal_notes. It is parcelled as an int near the end of the sequence, just before
     * total_video.
     */
    public int total_notes;
    /**
     * These int fields default to 0 when never set, and their getters return the raw number. No
     * boolean view of them is offered here, so each caller decides which values count as on.
     */
    private int allow_edit;
    private int allow_reply;
    private int allow_view;
    private int attempt_allowed;
    private int review_allowed;
    private int attempt_count;
    private int can_view;
    private int canAttempt;
    /**
     * This int is separate from the String comments_count further down. The two are parcelled,
     * returned and changed independently, and setComment_count touches only this one.
     */
    private int comment_count;
    private int content_type_id;
    private int is_draft;
    private int is_offline;
    private int likes_count;
    private int self_liked;
    private int is_already_attempt;
    private int total_assessment;
    private int total_assignment;
    private int total_interactive_video;
    private int total_video;
    private String id;
    private String batch_id;
    private String module_id;
    private String module_name;
    private String title;
    private String attempt_label;
    private String description;
    /**
     * Several counts, such as notes_count, total_questions, view_count and total_marks, are held
     * as Strings. They are null when unset, and a caller that needs a number must parse them and
     * handle null or non-numeric text.
     */
    private String notes_count;
    private String content_duration;
    private String content_duration_formated;
    private String total_duration;
    private String content_path;
    private String action;
    private String start_date_label;
    private String start_date_value;
    private String start_date_formatted;
    private String start_date;
    private String end_date_label;
    private String end_date_value;
    private String end_date;
    private String published_by_label;
    private String published_by_value;
    private String completion_percentage;
    private String test_type_label;
    private String total_questions;
    private String submission_label;
    private String comments_count;
    /**
     * These are kept beside start_date, end_date and their value and formatted variants. Nothing
     * here derives one from another, so each changes only through its own setter, where one
     * exists, or through the Parcel.
     */
    private String start_date_unformated;
    private String end_date_unformated;
    private String preview_image;
    private String by_user_name;
    private String surveyAttempted;
    private String by_user_pic;
    private String view_count;
    private String submission_mode;
    private String total_marks_label;
    private String total_marks;
    private String passing_marks;
    private String passing_marks_label;
    private String is_graded;
    private String ref_type;
    private String total_scorm;
    /**
     * These are the only boolean fields. In a Parcel each one becomes a single byte.
     */
    private boolean allowed_multiple;
    private boolean attempt_after_duedate;

    /**
     * Leaves every field at its Java default (ints 0, booleans false, Strings null), so getters on
     * a fresh instance return exactly those values.
     */
    public ContentResultData() {

    }

    /**
     * Parcel reads are positional and carry no field names, so this must read in exactly the order
     * writeToParcel writes. If one read is dropped, every later value shifts. For example, without
     * the batch_id read, batch_id would get module_id's string, module_id would get module_name's,
     * and so on down the list.
     */
    protected ContentResultData(Parcel in) {
        this.id = in.readString();
        this.batch_id = in.readString();
        this.module_id = in.readString();
        this.module_name = in.readString();
        this.title = in.readString();
        this.content_type_id = in.readInt();
        this.can_view = in.readInt();
        this.canAttempt = in.readInt();
        this.attempt_label = in.readString();
        this.description = in.readString();
        this.notes_count = in.readString();
        this.content_duration = in.readString();
        this.content_duration_formated = in.readString();
        this.total_duration = in.readString();
        this.content_path = in.readString();
        this.allow_view = in.readInt();
        this.allow_edit = in.readInt();
        this.allow_reply = in.readInt();
        this.is_draft = in.readInt();
        this.is_offline = in.readInt();
        this.action = in.readString();
        this.start_date_label = in.readString();
        this.start_date_value = in.readString();
        this.start_date_formatted = in.readString();
        this.start_date = in.readString();
        this.end_date_label = in.readString();
        this.end_date_value = in.readString();
        this.end_date = in.readString();
        this.published_by_label = in.readString();
        this.published_by_value = in.readString();
        this.completion_percentage = in.readString();
        this.test_type_label = in.readString();
        this.total_questions = in.readString();
        this.submission_label = in.readString();
        this.comments_count = in.readString();
        // Each boolean comes back from one byte, and any nonzero byte reads as true. The 1 written
        // for true therefore gives true, and 0 gives false.
        this.allowed_multiple = in.readByte() != 0;
        this.attempt_after_duedate = in.readByte() != 0;
        this.start_date_unformated = in.readString();
        this.end_date_unformated = in.readString();
        // Ints and strings are interleaved rather than grouped by type. A new field must go at the
        // same position in both sequences, not just next to fields of its own type.
        this.attempt_count = in.readInt();
        this.preview_image = in.readString();
        this.by_user_name = in.readString();
        this.surveyAttempted = in.readString();
        this.by_user_pic = in.readString();
        this.likes_count = in.readInt();
        this.self_liked = in.readInt();
        this.comment_count = in.readInt();
        this.view_count = in.readString();
        this.submission_mode = in.readString();
        this.total_marks_label = in.readString();
        this.total_marks = in.readString();
        this.passing_marks = in.readString();
        this.passing_marks_label = in.readString();
        this.is_graded = in.readString();
        this.ref_type = in.readString();
        // total_notes is declared first but read here, because the Parcel position, not the
        // declaration order, is what must match writeToParcel.
        this.total_notes = in.readInt();
        this.total_video = in.readInt();
        this.total_assessment = in.readInt();
        this.total_assignment = in.readInt();
        this.total_interactive_video = in.readInt();
        // total_scorm is a String between int reads, and it must stay a readString to match the
        // writeString in writeToParcel.
        this.total_scorm = in.readString();
        this.is_already_attempt = in.readInt();
        this.attempt_allowed = in.readInt();
        // review_allowed is the last value in both sequences. A field appended after it in both
        // places leaves every earlier position unchanged.
        this.review_allowed = in.readInt();
    }

    /**
     * Uses Object.clone, which copies each field value into a new instance. Every field is a
     * primitive or an immutable String, so setters called on the copy leave the original's values
     * unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 0 declares that the flattened data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAction() {
        return action;
    }

    public int getAllow_edit() {
        return allow_edit;
    }

    public int getAllow_reply() {
        return allow_reply;
    }

    public int getAllow_view() {
        return allow_view;
    }

    public int getAttempt_allowed() {
        return attempt_allowed;
    }

    public int getAttempt_count() {
        return attempt_count;
    }

    public String getAttempt_label() {
        return attempt_label;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public String getBy_user_name() {
        return by_user_name;
    }

    public String getBy_user_pic() {
        return by_user_pic;
    }

    /**
     * Returns canAttempt, the one camel-case int beside can_view. The two are separate fields,
     * parcelled one after the other.
     */
    public int getCanAttempt() {
        return canAttempt;
    }

    public int getCan_view() {
        return can_view;
    }

    /**
     * getComment_count returns the int comment_count, while getComments_count returns the String
     * comments_count. The getter chosen decides whether the caller gets a number or text.
     */
    public int getComment_count() {
        return comment_count;
    }

    public String getComments_count() {
        return comments_count;
    }

    public String getCompletion_percentage() {
        return completion_percentage;
    }

    public String getContent_duration() {
        return content_duration;
    }

    public String getContent_duration_formated() {
        return content_duration_formated;
    }

    public String getContent_path() {
        return content_path;
    }

    public int getContent_type_id() {
        return content_type_id;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getEnd_date_label() {
        return end_date_label;
    }

    public String getEnd_date_unformated() {
        return end_date_unformated;
    }

    public String getEnd_date_value() {
        return end_date_value;
    }

    public String getId() {
        return id;
    }

    public int getIs_already_attempt() {
        return is_already_attempt;
    }

    public int getIs_draft() {
        return is_draft;
    }

    public String getIs_graded() {
        return is_graded;
    }

    public int getIs_offline() {
        return is_offline;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public String getModule_id() {
        return module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getNotes_count() {
        return notes_count;
    }

    /**
     * These marks accessors use camel-case names, such as getPassingMarks, getTotalMarks and
     * setTotalMarksLabel, while they read and write the snake_case fields passing_marks,
     * total_marks and total_marks_label.
     */
    public String getPassingMarks() {
        return passing_marks;
    }

    public String getPassingMarksLabel() {
        return passing_marks_label;
    }

    public String getPreview_image() {
        return preview_image;
    }

    public String getPublished_by_label() {
        return published_by_label;
    }

    public String getPublished_by_value() {
        return published_by_value;
    }

    public String getRef_type() {
        return ref_type;
    }

    public int getReview_allowed() {
        return review_allowed;
    }

    public int getSelf_liked() {
        return self_liked;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_date_formatted() {
        return start_date_formatted;
    }

    public String getStart_date_label() {
        return start_date_label;
    }

    public String getStart_date_unformated() {
        return start_date_unformated;
    }

    public String getStart_date_value() {
        return start_date_value;
    }

    public String getSubmission_label() {
        return submission_label;
    }

    public String getSubmission_mode() {
        return submission_mode;
    }

    public String getSurveyAttempted() {
        return surveyAttempted;
    }

    public String getTest_type_label() {
        return test_type_label;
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

    public int getTotal_assessment() {
        return total_assessment;
    }

    public int getTotal_assignment() {
        return total_assignment;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public int getTotal_interactive_video() {
        return total_interactive_video;
    }

    public int getTotal_notes() {
        return total_notes;
    }

    public String getTotal_questions() {
        return total_questions;
    }

    public String getTotal_scorm() {
        return total_scorm;
    }

    public int getTotal_video() {
        return total_video;
    }

    public String getView_count() {
        return view_count;
    }

    public boolean isAllowed_multiple() {
        return allowed_multiple;
    }

    public boolean isAttempt_after_duedate() {
        return attempt_after_duedate;
    }

    /**
     * Only some fields have setters. The others, such as module_id, module_name, content_path,
     * allow_edit and review_allowed, change only through the Parcel constructor or through code
     * that writes the private fields directly.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setAttempt_label(String attempt_label) {
        this.attempt_label = attempt_label;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    public void setBy_user_name(String by_user_name) {
        this.by_user_name = by_user_name;
    }

    public void setBy_user_pic(String by_user_pic) {
        this.by_user_pic = by_user_pic;
    }

    public void setCanAttempt(int canAttempt) {
        this.canAttempt = canAttempt;
    }

    public void setCan_view(int can_view) {
        this.can_view = can_view;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setCompletion_percentage(String completion_percentage) {
        this.completion_percentage = completion_percentage;
    }

    public void setContent_duration_formated(String content_duration_formated) {
        this.content_duration_formated = content_duration_formated;
    }

    public void setContent_type_id(int content_type_id) {
        this.content_type_id = content_type_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setEnd_date_value(String end_date_value) {
        this.end_date_value = end_date_value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_graded(String is_graded) {
        this.is_graded = is_graded;
    }

    public void setIs_offline(int is_offline) {
        this.is_offline = is_offline;
    }

    /**
     * Although named setLikeCount, this writes likes_count, the value getLikes_count returns.
     */
    public void setLikeCount(int likes_count) {
        this.likes_count = likes_count;
    }

    public void setNotes_count(String notes_count) {
        this.notes_count = notes_count;
    }

    public void setPassingMarks(String passing_marks) {
        this.passing_marks = passing_marks;
    }

    public void setPassingMarksLabel(String passing_marks_label) {
        this.passing_marks_label = passing_marks_label;
    }

    public void setPreview_image(String preview_image) {
        this.preview_image = preview_image;
    }

    public void setPublished_by_value(String published_by_value) {
        this.published_by_value = published_by_value;
    }

    public void setRef_type(String ref_type) {
        this.ref_type = ref_type;
    }

    public void setSelf_liked(int self_liked) {
        this.self_liked = self_liked;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setStart_date_formatted(String start_date_formatted) {
        this.start_date_formatted = start_date_formatted;
    }

    public void setStart_date_value(String start_date_value) {
        this.start_date_value = start_date_value;
    }

    public void setSubmission_label(String submission_label) {
        this.submission_label = submission_label;
    }

    public void setSubmission_mode(String submission_mode) {
        this.submission_mode = submission_mode;
    }

    public void setSurveyAttempted(String surveyAttempted) {
        this.surveyAttempted = surveyAttempted;
    }

    public void setTest_type_label(String test_type_label) {
        this.test_type_label = test_type_label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalMarksLabel(String total_marks_label) {
        this.total_marks_label = total_marks_label;
    }

    public void setTotal_assessment(int total_assessment) {
        this.total_assessment = total_assessment;
    }

    public void setTotal_assignment(int total_assignment) {
        this.total_assignment = total_assignment;
    }

    public void setTotal_duration(String total_duration) {
        this.total_duration = total_duration;
    }

    public void setTotal_interactive_video(int total_interactive_video) {
        this.total_interactive_video = total_interactive_video;
    }

    public void setTotal_marks(String total_marks) {
        this.total_marks = total_marks;
    }

    /**
     * Has the same effect as assigning the public total_notes field directly.
     */
    public void setTotal_notes(int total_notes) {
        this.total_notes = total_notes;
    }

    public void setTotal_questions(String total_questions) {
        this.total_questions = total_questions;
    }

    public void setTotal_scorm(String total_scorm) {
        this.total_scorm = total_scorm;
    }

    public void setTotal_video(int total_video) {
        this.total_video = total_video;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them. For example, the
     * first three writes are the id, batch_id and module_id strings, and the constructor's first
     * three reads are those same three strings. flags is not used, since every value is written as
     * a primitive, a byte or a String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.batch_id);
        dest.writeString(this.module_id);
        dest.writeString(this.module_name);
        dest.writeString(this.title);
        dest.writeInt(this.content_type_id);
        dest.writeInt(this.can_view);
        dest.writeInt(this.canAttempt);
        dest.writeString(this.attempt_label);
        dest.writeString(this.description);
        dest.writeString(this.notes_count);
        dest.writeString(this.content_duration);
        dest.writeString(this.content_duration_formated);
        dest.writeString(this.total_duration);
        dest.writeString(this.content_path);
        dest.writeInt(this.allow_view);
        dest.writeInt(this.allow_edit);
        dest.writeInt(this.allow_reply);
        dest.writeInt(this.is_draft);
        dest.writeInt(this.is_offline);
        dest.writeString(this.action);
        dest.writeString(this.start_date_label);
        dest.writeString(this.start_date_value);
        dest.writeString(this.start_date_formatted);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date_label);
        dest.writeString(this.end_date_value);
        dest.writeString(this.end_date);
        dest.writeString(this.published_by_label);
        dest.writeString(this.published_by_value);
        dest.writeString(this.completion_percentage);
        dest.writeString(this.test_type_label);
        dest.writeString(this.total_questions);
        dest.writeString(this.submission_label);
        dest.writeString(this.comments_count);
        // Each boolean is written as one byte, 1 for true and 0 for false, which the constructor
        // turns back into a boolean with a != 0 test.
        dest.writeByte(this.allowed_multiple ? (byte) 1 : (byte) 0);
        dest.writeByte(this.attempt_after_duedate ? (byte) 1 : (byte) 0);
        dest.writeString(this.start_date_unformated);
        dest.writeString(this.end_date_unformated);
        dest.writeInt(this.attempt_count);
        dest.writeString(this.preview_image);
        dest.writeString(this.by_user_name);
        dest.writeString(this.surveyAttempted);
        dest.writeString(this.by_user_pic);
        dest.writeInt(this.likes_count);
        dest.writeInt(this.self_liked);
        dest.writeInt(this.comment_count);
        dest.writeString(this.view_count);
        dest.writeString(this.submission_mode);
        dest.writeString(this.total_marks_label);
        dest.writeString(this.total_marks);
        dest.writeString(this.passing_marks);
        dest.writeString(this.passing_marks_label);
        dest.writeString(this.is_graded);
        dest.writeString(this.ref_type);
        dest.writeInt(this.total_notes);
        dest.writeInt(this.total_video);
        dest.writeInt(this.total_assessment);
        dest.writeInt(this.total_assignment);
        dest.writeInt(this.total_interactive_video);
        // A String written between int writes. Its type and position must match the readString in
        // the constructor, or every later int would be read from the wrong place.
        dest.writeString(this.total_scorm);
        dest.writeInt(this.is_already_attempt);
        dest.writeInt(this.attempt_allowed);
        dest.writeInt(this.review_allowed);
    }
}
