/*
 * Holds one survey's details as a Parcelable so it can travel in a Bundle or Intent. It has 23
 * string fields followed by three int fields. The Parcel constructor reads them in exactly the
 * order writeToParcel writes them. The list screen reads id, title and canAttempt, and sets
 * canAttempt to 0 once a survey has been taken.
 */
package com.selvitra.feedback.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only declared constructor takes a Parcel, so Java supplies no no-argument constructor.
 */
public class FeedbackContentInnerModel implements Parcelable {
    /**
     * Matched without regard to case against the survey_id extra in
     * FeedbackListFragment.markSurveyAttempted.
     */
    private String id;
    private String content_type_id;
    private String title;
    private String description;
    private String start_date;
    private String end_date;
    private String created;
    /**
     * Counts such as this, view_count, likes_count and comment_count are kept as strings, so any
     * arithmetic needs parsing first.
     */
    private String total_question;
    private String status;
    private String content_duration;
    private String parent_id;
    private String view_count;
    private String ref_type;
    private String likes_count;
    private String comment_count;
    private String batch_id;
    private String survey_category;
    /**
     * Kept beside start_date as a separate string; the two are stored and parcelled independently.
     */
    private String start_date_unformated;
    private String end_date_unformated;
    private String total_questions_label;
    private String total_duration_label;
    private String total_duration;
    private String test_type_label;
    /**
     * The three int fields default to 0 when not set and are written after all the strings.
     */
    private int attempt_allowed;
    /**
     * This is the only camel-case field; the list fragment passes it as the can_attempt extra and
     * sets it to 0 after an attempt.
     */
    private int canAttempt;
    private int is_already_attempt;

    /**
     * The read order must mirror writeToParcel field for field; swapping two reads would put each
     * value into the wrong field, and reading an int where a string was written would misread
     * everything after it.
     */
    protected FeedbackContentInnerModel(Parcel in) {
        id = in.readString();
        content_type_id = in.readString();
        title = in.readString();
        description = in.readString();
        start_date = in.readString();
        end_date = in.readString();
        created = in.readString();
        total_question = in.readString();
        status = in.readString();
        content_duration = in.readString();
        parent_id = in.readString();
        view_count = in.readString();
        ref_type = in.readString();
        likes_count = in.readString();
        comment_count = in.readString();
        batch_id = in.readString();
        survey_category = in.readString();
        start_date_unformated = in.readString();
        end_date_unformated = in.readString();
        total_questions_label = in.readString();
        total_duration_label = in.readString();
        total_duration = in.readString();
        test_type_label = in.readString();
        // The ints come last because they were written last; 23 readString calls come before these
        // three readInt calls.
        attempt_allowed = in.readInt();
        canAttempt = in.readInt();
        is_already_attempt = in.readInt();
    }

    /**
     * Parcel.readParcelable uses this creator, for example when FeedbackResultDataInnerModel
     * rebuilds its Content field.
     */
    public static final Creator<FeedbackContentInnerModel> CREATOR = new Creator<FeedbackContentInnerModel>() {
        @Override
        public FeedbackContentInnerModel createFromParcel(Parcel in) {
            return new FeedbackContentInnerModel(in);
        }

        @Override
        public FeedbackContentInnerModel[] newArray(int size) {
            return new FeedbackContentInnerModel[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance, not a new one.
     */
    public static Creator<FeedbackContentInnerModel> getCREATOR() {
        return CREATOR;
    }

    public int getAttempt_allowed() {
        return attempt_allowed;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public int getCanAttempt() {
        return canAttempt;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getContent_duration() {
        return content_duration;
    }

    public String getContent_type_id() {
        return content_type_id;
    }

    public String getCreated() {
        return created;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getEnd_date_unformated() {
        return end_date_unformated;
    }

    public String getId() {
        return id;
    }

    public int getIs_already_attempt() {
        return is_already_attempt;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getRef_type() {
        return ref_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_date_unformated() {
        return start_date_unformated;
    }

    public String getStatus() {
        return status;
    }

    public String getSurvey_category() {
        return survey_category;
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

    public String getTotal_duration_label() {
        return total_duration_label;
    }

    public String getTotal_question() {
        return total_question;
    }

    public String getTotal_questions_label() {
        return total_questions_label;
    }

    public String getView_count() {
        return view_count;
    }

    public void setAttempt_allowed(int attempt_allowed) {
        this.attempt_allowed = attempt_allowed;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    /**
     * Setting 0 here is how the list marks a survey as no longer attemptable; the adapter is
     * refreshed by the caller.
     */
    public void setCanAttempt(int canAttempt) {
        this.canAttempt = canAttempt;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent_duration(String content_duration) {
        this.content_duration = content_duration;
    }

    public void setContent_type_id(String content_type_id) {
        this.content_type_id = content_type_id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setEnd_date_unformated(String end_date_unformated) {
        this.end_date_unformated = end_date_unformated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_already_attempt(int is_already_attempt) {
        this.is_already_attempt = is_already_attempt;
    }

    public void setLikes_count(String likes_count) {
        this.likes_count = likes_count;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setRef_type(String ref_type) {
        this.ref_type = ref_type;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setStart_date_unformated(String start_date_unformated) {
        this.start_date_unformated = start_date_unformated;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSurvey_category(String survey_category) {
        this.survey_category = survey_category;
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

    public void setTotal_duration_label(String total_duration_label) {
        this.total_duration_label = total_duration_label;
    }

    public void setTotal_question(String total_question) {
        this.total_question = total_question;
    }

    public void setTotal_questions_label(String total_questions_label) {
        this.total_questions_label = total_questions_label;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field requires a matching write here and a read in the Parcel constructor, both
        // at the same position.
        dest.writeString(id);
        dest.writeString(content_type_id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(start_date);
        dest.writeString(end_date);
        dest.writeString(created);
        dest.writeString(total_question);
        dest.writeString(status);
        dest.writeString(content_duration);
        dest.writeString(parent_id);
        dest.writeString(view_count);
        dest.writeString(ref_type);
        dest.writeString(likes_count);
        dest.writeString(comment_count);
        dest.writeString(batch_id);
        dest.writeString(survey_category);
        dest.writeString(start_date_unformated);
        dest.writeString(end_date_unformated);
        dest.writeString(total_questions_label);
        dest.writeString(total_duration_label);
        dest.writeString(total_duration);
        dest.writeString(test_type_label);
        // Written after the 23 strings, in the order attempt_allowed, canAttempt,
        // is_already_attempt, which the constructor reads back in that same order.
        dest.writeInt(attempt_allowed);
        dest.writeInt(canAttempt);
        dest.writeInt(is_already_attempt);
    }
}
