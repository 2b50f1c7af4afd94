/*
 * Holds one test content item (title, description, start and end dates with their labels, result
 * message, status flags, marks, and like and comment counts) and carries it across Android
 * components as a Parcelable. writeToParcel and the Parcel constructor share a field order that
 * differs from the declaration order. The public no-argument constructor lets an empty instance be
 * filled through the setters.
 */
package com.selvitra.test.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TestContentModel implements Parcelable {

    private String id;
    private String title;
    private String description;
    private String start_date;
    private String start_date_label;
    private String result_message;
    private String end_date;
    private String end_date_label;
    private String end_date_unformated;
    private String created;
    private boolean status;
    private boolean publish_result;
    private boolean is_deleted;
    private String step_completed;
    private String parent_id;
    private String obtained_marks_label;
    /**
     * obtained_marks is a float while its setter takes an int, so setObtained_marks(7) stores
     * 7.0f; within this class a fractional value arrives only through the Parcel constructor's
     * readFloat.
     */
    private float obtained_marks;

    private int likes_count;
    /**
     * self_liked is an int rather than a boolean, and it is parcelled with writeInt and readInt.
     */
    private int self_liked;
    private int comment_count;
    private int content_type_id;

    public int getComment_count() {
        return comment_count;
    }

    public int getContent_type_id() {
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

    public String getEnd_date_label() {
        return end_date_label;
    }

    public String getEnd_date_unformated() {
        return end_date_unformated;
    }

    public String getId() {
        return id;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public float getObtained_marks() {
        return obtained_marks;
    }

    public String getObtained_marks_label() {
        return obtained_marks_label;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getResult_message() {
        return result_message;
    }

    public int getSelf_liked() {
        return self_liked;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_date_label() {
        return start_date_label;
    }

    public String getStep_completed() {
        return step_completed;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPublish_result() {
        return publish_result;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent_type_id(int content_type_id) {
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

    public void setEnd_date_label(String end_date_label) {
        this.end_date_label = end_date_label;
    }

    public void setEnd_date_unformated(String end_date_unformated) {
        this.end_date_unformated = end_date_unformated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public void setObtained_marks(int obtained_marks) {
        this.obtained_marks = obtained_marks;
    }

    public void setObtained_marks_label(String obtained_marks_label) {
        this.obtained_marks_label = obtained_marks_label;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPublish_result(boolean publish_result) {
        this.publish_result = publish_result;
    }

    public void setResult_message(String result_message) {
        this.result_message = result_message;
    }

    public void setSelf_liked(int self_liked) {
        this.self_liked = self_liked;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setStart_date_label(String start_date_label) {
        this.start_date_label = start_date_label;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStep_completed(String step_completed) {
        this.step_completed = step_completed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.start_date);
        dest.writeString(this.result_message);
        dest.writeString(this.end_date);
        dest.writeString(this.created);
        // Each boolean takes one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeByte(this.publish_result ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_deleted ? (byte) 1 : (byte) 0);
        dest.writeString(this.step_completed);
        dest.writeString(this.parent_id);
        // obtained_marks travels as a float, so fractions survive, and its label is written right
        // after it.
        dest.writeFloat(this.obtained_marks);
        dest.writeString(this.obtained_marks_label);
        dest.writeInt(this.self_liked);
        dest.writeInt(this.comment_count);
        dest.writeInt(this.content_type_id);
        dest.writeInt(this.likes_count);
        dest.writeString(this.start_date_label);
        dest.writeString(this.end_date_label);
        dest.writeString(this.end_date_unformated);
    }

    /**
     * Leaves every String null, every boolean false and every number zero until the setters fill
     * them.
     */
    public TestContentModel() {
    }

    /**
     * Reads the values back in writeToParcel's order, with the date labels and the unformatted end
     * date read last to match where they were written.
     */
    protected TestContentModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.start_date = in.readString();
        this.result_message = in.readString();
        this.end_date = in.readString();
        this.created = in.readString();
        // Any non-zero byte reads back as true, which matches the 1 written for true.
        this.status = in.readByte() != 0;
        this.publish_result = in.readByte() != 0;
        this.is_deleted = in.readByte() != 0;
        this.step_completed = in.readString();
        this.parent_id = in.readString();
        this.obtained_marks = in.readFloat();
        this.obtained_marks_label = in.readString();
        this.self_liked = in.readInt();
        this.comment_count = in.readInt();
        this.content_type_id = in.readInt();
        this.likes_count = in.readInt();
        this.start_date_label = in.readString();
        this.end_date_label = in.readString();
        this.end_date_unformated = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR. createFromParcel calls the protected
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<TestContentModel> CREATOR = new Creator<TestContentModel>() {
        @Override
        public TestContentModel createFromParcel(Parcel source) {
            return new TestContentModel(source);
        }

        @Override
        public TestContentModel[] newArray(int size) {
            return new TestContentModel[size];
        }
    };
}
