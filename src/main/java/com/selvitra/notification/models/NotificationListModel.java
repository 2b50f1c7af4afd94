/*
 * Carries one notification row between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the seven fields in the same order, with is_offline packed into a
 * single byte. CREATOR is what the platform calls to rebuild a row or an array of rows. After
 * creation only is_read can change, through setIsRead.
 */
package com.selvitra.notification.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notification row. is_read is "1" once read and "0" before. content_id is empty or "0" when
 * no content is linked.
 */
public class NotificationListModel implements Parcelable {
    private String id;
    private String content_id;
    private String content_type_id;
    private String date_created;
    private String web_message;
    private String is_read;
    private boolean is_offline;

    public NotificationListModel() {
    }

    public String getContent_id() {
        return content_id;
    }

    public String getContent_type_id() {
        return content_type_id;
    }

    public String getDate_created() {
        return date_created;
    }

    public String getId() {
        return id;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getWeb_message() {
        return web_message;
    }

    public boolean isIs_offline() {
        return is_offline;
    }

    /**
     * The value is stored unchecked, so anything besides "1" or "0" is kept as given.
     */
    public void setIsRead(String is_read) {
        this.is_read = is_read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the read order in the Parcel constructor; swapping two lines on one side
        // only would shift every later value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.content_id);
        dest.writeString(this.content_type_id);
        dest.writeString(this.date_created);
        dest.writeString(this.web_message);
        dest.writeString(this.is_read);
        // The boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.is_offline ? (byte) 1 : (byte) 0);
    }

    protected NotificationListModel(Parcel in) {
        this.id = in.readString();
        this.content_id = in.readString();
        this.content_type_id = in.readString();
        this.date_created = in.readString();
        this.web_message = in.readString();
        this.is_read = in.readString();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.is_offline = in.readByte() != 0;
    }

    public static final Creator<NotificationListModel> CREATOR = new Creator<NotificationListModel>() {
        @Override
        public NotificationListModel createFromParcel(Parcel source) {
            return new NotificationListModel(source);
        }

        @Override
        public NotificationListModel[] newArray(int size) {
            return new NotificationListModel[size];
        }
    };
}
