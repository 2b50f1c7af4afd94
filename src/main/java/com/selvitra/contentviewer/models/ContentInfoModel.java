/*
 * Holds descriptive and progress fields for one content item, mostly as strings, and can be sent
 * through a Parcel. writeToParcel writes the int type first and then fourteen strings in a fixed
 * order, and the protected Parcel constructor reads them back in that exact order; CREATOR wraps
 * that constructor for the framework. The no-argument constructor leaves every string null and
 * type 0 until the setters fill them.
 */
package com.selvitra.contentviewer.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentInfoModel implements Parcelable {
    /**
     * The only primitive field; as an int it defaults to 0 rather than null.
     */
    private int type;
    private String id;
    private String title;
    /**
     * Dates come in both a raw and a formatted form, each stored as given; nothing here converts
     * one into the other.
     */
    private String start_date;
    private String start_date_formatted;
    private String end_date;
    private String end_date_formatted;
    private String description;
    /**
     * The raw duration; its formatted form lives in content_duration_formatted, declared further
     * down.
     */
    private String content_duration;

    public ContentInfoModel() {
    }

    /**
     * Returns the percentage as the string it was set or parcelled with; no parsing to a number
     * happens here.
     */
    public String getAvgCompletionPercentage() {
        return avg_completion_percentage;
    }

    /**
     * Counts are strings as well, so callers must parse them; null means the value was never set.
     */
    public String getCntCompleted() {
        return cnt_completed;
    }

    public String getCntNotCompleted() {
        return cnt_not_completed;
    }

    public String getContentDuration() {
        return content_duration;
    }

    public String getContentDurationFormatted() {
        return content_duration_formatted;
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

    public String getNotes_count() {
        return notes_count;
    }

    public String getStartDate() {
        return start_date;
    }

    public String getStartDateFormatted() {
        return start_date_formatted;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAvgCompletionPercentage(String avg_completion_percentage) {
        this.avg_completion_percentage = avg_completion_percentage;
    }

    public void setCntCompleted(String cnt_completed) {
        this.cnt_completed = cnt_completed;
    }

    public void setCntNotCompleted(String cnt_not_completed) {
        this.cnt_not_completed = cnt_not_completed;
    }

    public void setContentDuration(String content_duration) {
        this.content_duration = content_duration;
    }

    public void setContentDurationFormatted(String content_duration_formatted) {
        this.content_duration_formatted = content_duration_formatted;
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

    public void setNotes_count(String notes_count) {
        this.notes_count = notes_count;
    }

    public void setStartDate(String start_date) {
        this.start_date = start_date;
    }

    public void setStartDateFormatted(String start_date_formatted) {
        this.start_date_formatted = start_date_formatted;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * These fields are declared after the accessors but are still part of the parcel, written
     * after content_duration in the order listed.
     */
    private String content_duration_formatted;
    private String avg_completion_percentage;
    private String cnt_completed;
    private String cnt_not_completed;
    private String module_name;
    private String notes_count;


    /**
     * Each read must match writeToParcel position by position, because a Parcel carries no field
     * names; reading out of order would put values into the wrong fields.
     */
    protected ContentInfoModel(Parcel in) {
        type = in.readInt();
        id = in.readString();
        title = in.readString();
        start_date = in.readString();
        start_date_formatted = in.readString();
        end_date = in.readString();
        end_date_formatted = in.readString();
        description = in.readString();
        content_duration = in.readString();
        content_duration_formatted = in.readString();
        avg_completion_percentage = in.readString();
        cnt_completed = in.readString();
        cnt_not_completed = in.readString();
        module_name = in.readString();
        notes_count = in.readString();
    }

    /**
     * The framework rebuilds instances from a Parcel through this, and newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<ContentInfoModel> CREATOR = new Creator<ContentInfoModel>() {
        @Override
        public ContentInfoModel createFromParcel(Parcel in) {
            return new ContentInfoModel(in);
        }

        @Override
        public ContentInfoModel[] newArray(int size) {
            return new ContentInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // type goes first as an int, matching the first readInt in the Parcel constructor.
        parcel.writeInt(type);
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(start_date);
        parcel.writeString(start_date_formatted);
        parcel.writeString(end_date);
        parcel.writeString(end_date_formatted);
        parcel.writeString(description);
        parcel.writeString(content_duration);
        parcel.writeString(content_duration_formatted);
        parcel.writeString(avg_completion_percentage);
        parcel.writeString(cnt_completed);
        parcel.writeString(cnt_not_completed);
        parcel.writeString(module_name);
        parcel.writeString(notes_count);
    }
}
