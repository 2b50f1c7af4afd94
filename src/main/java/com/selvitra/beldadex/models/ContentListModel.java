/*
 * Holds one content item of the module list and carries it between screens as an Android
 * Parcelable. The snake_case fields are exposed through getters and setters, while contentParent
 * is set by the opening screen. writeToParcel and the Parcel constructor copy 29 values in one
 * fixed order, and CREATOR rebuilds an instance from that stream. Fields not written there, such
 * as attempt_count, allowed_multiple and the test and assignment strings, come back with Java
 * defaults after an item passes through an intent.
 */
package com.selvitra.beldadex.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentListModel implements Parcelable {

    /**
     * Android needs this public static CREATOR to unparcel the class; createFromParcel hands the
     * parcel to the protected constructor and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<ContentListModel> CREATOR = new Creator<ContentListModel>() {
        public ContentListModel createFromParcel(Parcel source) {
            return new ContentListModel(source);
        }

        public ContentListModel[] newArray(int size) {
            return new ContentListModel[size];
        }
    };
    private String id;
    private String module_id;
    private String module_name;
    private String title;
    /**
     * BeldaDexActivity.openContent switches on this value: 1 opens notes, 2, 3 and 16 video, 4 a
     * test and 5 an assignment; other values open nothing.
     */
    private int content_type_id;
    private String ref_type;
    private String description;
    /**
     * Counts, durations and the completion percentage are kept as strings, so this class does no
     * number parsing.
     */
    private String notes_count;
    private String content_duration;
    private String content_duration_formated;
    private String content_path;
    private String by_user_pic;
    /**
     * Flags are stored as int rather than boolean and parceled with writeInt.
     */
    private int allow_view;
    private int allow_edit;
    private int is_draft;
    private String action;
    private String start_date_label;
    private String start_date_value;
    private String end_date_label;
    private String end_date_value;
    private String published_by_label;
    private String published_by_value;
    private String completion_percentage;
    /**
     * openContent opens the item only when this is 0; any other value makes the tap do nothing.
     */
    private int is_locked;
    /**
     * Filled in by the screen opening the item (BeldaDexActivity sets 2), not by the server.
     */
    private int contentParent;
    private int likes_count;
    private int self_liked;
    private int comment_count;

    /**
     * Not written by writeToParcel, so it is false in any copy rebuilt from a parcel.
     */
    private boolean allowed_multiple;
    /**
     * None of these strings are parceled, and only some have setters here; after passing through
     * an intent they are all null.
     */
    private String passing_marks_label, passing_marks, test_type_label, is_graded, by_user_name,
            total_marks, total_marks_label, total_duration, total_questions, submission_mode,
            attempt_after_duedate, end_date_unformated;
    /**
     * Like the fields above, attempt_count and btnActionLable are left out of the parcel;
     * previewImage is the last value written.
     */
    private int attempt_count;
    private String btnActionLable;
    private String previewImage;

    /**
     * Leaves every field at its Java default: null strings, zero ints and false.
     */
    public ContentListModel() {
    }

    public String getAction() {
        return action;
    }

    public int getAllowEdit() {
        return allow_edit;
    }

    public int getAllowView() {
        return allow_view;
    }

    public String getAttempt_after_duedate() {
        return attempt_after_duedate;
    }

    public int getAttempt_count() {
        return attempt_count;
    }

    public String getBtnActionLable() {
        return btnActionLable;
    }

    public String getBy_user_name() {
        return by_user_name;
    }

    public String getBy_user_pic() {
        return by_user_pic;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getCompletionPercentage() {
        return completion_percentage;
    }

    public String getContentDuration() {
        return content_duration;
    }

    /**
     * Still 0 for an item that no screen has marked.
     */
    public int getContentParent() {
        return contentParent;
    }

    public String getContentPath() {
        return content_path;
    }

    public int getContentTypeId() {
        return content_type_id;
    }

    public String getContent_duration_formated() {
        return content_duration_formated;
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

    public String getEnd_date_unformated() {
        return end_date_unformated;
    }

    /**
     * openContent passes this id on as content_id to the test screen and as the id of the
     * assignment model.
     */
    public String getId() {
        return id;
    }

    public int getIsDraft() {
        return is_draft;
    }

    public int getIsLocked() {
        return is_locked;
    }

    public String getIs_graded() {
        return is_graded;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public String getModuleId() {
        return module_id;
    }

    /**
     * Forwarded as module_name to the test screen and copied into the assignment model by
     * openContent.
     */
    public String getModuleName() {
        return module_name;
    }

    public String getNotesCount() {
        return notes_count;
    }

    public String getPassing_marks() {
        return passing_marks;
    }

    public String getPassing_marks_label() {
        return passing_marks_label;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getPublishedByLabel() {
        return published_by_label;
    }

    public String getPublishedByValue() {
        return published_by_value;
    }

    public String getRefType() {
        return ref_type;
    }

    public int getSelf_liked() {
        return self_liked;
    }

    public String getStartDateLabel() {
        return start_date_label;
    }

    public String getStartDateValue() {
        return start_date_value;
    }

    public String getSubmission_mode() {
        return submission_mode;
    }

    public String getTest_type_label() {
        return test_type_label;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public String getTotal_marks() {
        return total_marks;
    }

    public String getTotal_marks_label() {
        return total_marks_label;
    }

    public String getTotal_questions() {
        return total_questions;
    }

    public boolean isAllowed_multiple() {
        return allowed_multiple;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAllowEdit(int allow_edit) {
        this.allow_edit = allow_edit;
    }

    public void setAllowView(int allow_view) {
        this.allow_view = allow_view;
    }

    public void setAllowed_multiple(boolean allowed_multiple) {
        this.allowed_multiple = allowed_multiple;
    }

    public void setAttempt_after_duedate(String attempt_after_duedate) {
        this.attempt_after_duedate = attempt_after_duedate;
    }

    public void setAttempt_count(int attempt_count) {
        this.attempt_count = attempt_count;
    }

    public void setBtnActionLable(String btnActionLable) {
        this.btnActionLable = btnActionLable;
    }

    public void setBy_user_name(String by_user_name) {
        this.by_user_name = by_user_name;
    }

    public void setBy_user_pic(String by_user_pic) {
        this.by_user_pic = by_user_pic;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setCompletionPercentage(String completion_percentage) {
        this.completion_percentage = completion_percentage;
    }

    public void setContentDuration(String content_duration) {
        this.content_duration = content_duration;
    }

    /**
     * openContent calls this before putting the item into the intent, so the opened screen
     * receives the value through the parcel.
     */
    public void setContentParent(int contentParent) {
        this.contentParent = contentParent;
    }

    public void setContentPath(String content_path) {
        this.content_path = content_path;
    }

    public void setContentTypeId(int content_type_id) {
        this.content_type_id = content_type_id;
    }

    public void setContent_duration_formated(String content_duration_formated) {
        this.content_duration_formated = content_duration_formated;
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

    public void setEnd_date_unformated(String end_date_unformated) {
        this.end_date_unformated = end_date_unformated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDraft(int is_draft) {
        this.is_draft = is_draft;
    }

    public void setIsLocked(int is_locked) {
        this.is_locked = is_locked;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public void setModuleId(String module_id) {
        this.module_id = module_id;
    }

    public void setModuleName(String module_name) {
        this.module_name = module_name;
    }

    public void setNotesCount(String notes_count) {
        this.notes_count = notes_count;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public void setPublishedByLabel(String published_by_label) {
        this.published_by_label = published_by_label;
    }

    public void setPublishedByValue(String published_by_value) {
        this.published_by_value = published_by_value;
    }

    public void setRefType(String ref_type) {
        this.ref_type = ref_type;
    }

    public void setSelf_liked(int self_liked) {
        this.self_liked = self_liked;
    }

    public void setStartDateLabel(String start_date_label) {
        this.start_date_label = start_date_label;
    }

    public void setStartDateValue(String start_date_value) {
        this.start_date_value = start_date_value;
    }

    public void setTest_type_label(String test_type_label) {
        this.test_type_label = test_type_label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_duration(String total_duration) {
        this.total_duration = total_duration;
    }

    public void setTotal_questions(String total_questions) {
        this.total_questions = total_questions;
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel is positional with no keys, so this order must match the constructor's reads one for
     * one; swapping two writes, say title and module_name, would give each field the other's value
     * on the receiving side. Null strings are allowed, since writeString and readString carry
     * null. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.module_id);
        dest.writeString(this.module_name);
        dest.writeString(this.title);
        dest.writeInt(this.content_type_id);
        dest.writeString(this.ref_type);
        dest.writeString(this.description);
        dest.writeString(this.notes_count);
        dest.writeString(this.content_duration);
        dest.writeString(this.content_duration_formated);
        dest.writeString(this.content_path);
        dest.writeString(this.by_user_pic);
        dest.writeInt(this.allow_view);
        dest.writeInt(this.allow_edit);
        dest.writeInt(this.is_draft);
        dest.writeString(this.action);
        dest.writeString(this.start_date_label);
        dest.writeString(this.start_date_value);
        dest.writeString(this.end_date_label);
        dest.writeString(this.end_date_value);
        dest.writeString(this.published_by_label);
        dest.writeString(this.published_by_value);
        dest.writeString(this.completion_percentage);
        dest.writeInt(this.is_locked);
        // contentParent is parceled, so the value set by openContent reaches the opened screen.
        dest.writeInt(this.contentParent);
        dest.writeInt(this.likes_count);
        dest.writeInt(this.self_liked);
        dest.writeInt(this.comment_count);
        // previewImage goes last; a field added to the parcel must be written and read at the same
        // position in both methods.
        dest.writeString(this.previewImage);
    }

    /**
     * Rebuilds an item by reading the 29 values in the exact order writeToParcel wrote them; it is
     * protected and reached through CREATOR.
     */
    protected ContentListModel(Parcel in) {
        this.id = in.readString();
        this.module_id = in.readString();
        this.module_name = in.readString();
        this.title = in.readString();
        this.content_type_id = in.readInt();
        this.ref_type = in.readString();
        this.description = in.readString();
        this.notes_count = in.readString();
        this.content_duration = in.readString();
        this.content_duration_formated = in.readString();
        this.content_path = in.readString();
        this.by_user_pic = in.readString();
        this.allow_view = in.readInt();
        this.allow_edit = in.readInt();
        this.is_draft = in.readInt();
        this.action = in.readString();
        this.start_date_label = in.readString();
        this.start_date_value = in.readString();
        this.end_date_label = in.readString();
        this.end_date_value = in.readString();
        this.published_by_label = in.readString();
        this.published_by_value = in.readString();
        this.completion_percentage = in.readString();
        // is_locked and contentParent are ints read between string blocks; reading either with
        // readString would misalign every later value.
        this.is_locked = in.readInt();
        this.contentParent = in.readInt();
        this.likes_count = in.readInt();
        this.self_liked = in.readInt();
        this.comment_count = in.readInt();
        this.previewImage = in.readString();
    }
}
