/*
 * Tracks one question's state during a test: checked, flagged and correct flags, a status text,
 * marks, and a map of option ids. It is Parcelable so that it can be placed in a Bundle or an
 * Intent. writeToParcel and the Parcel constructor must handle the fields in the same order, with
 * booleans as single bytes, for a round trip to restore them.
 */
package com.selvitra.test.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class QuestionStatusModel implements Parcelable {
    private boolean checked;
    private boolean isFlagged;
    private boolean isCorrect;
    /**
     * A new instance starts as "Not attempted", with zero marks and all flags false.
     */
    private String status = "Not attempted";
    private int marks;

    /**
     * Starts as an empty map rather than null. getOptionIds returns this map itself, so callers
     * edit the model's map directly, and setOptionIds stores whatever map it is given.
     */
    private HashMap<String, String> optionIds = new HashMap<String, String>();
    private String questionId, questionTypeId;

    public int getMarks() {
        return marks;
    }

    public HashMap<String, String> getOptionIds() {
        return optionIds;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public String getStatus() {
        return status;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public boolean isFlagged() {
        return isFlagged;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public void setFlagged(boolean isFlagged) {
        this.isFlagged = isFlagged;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public void setOptionIds(HashMap<String, String> optionIds) {
        this.optionIds = optionIds;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is checked, isFlagged, status, questionId, questionTypeId, isCorrect,
        // optionIds, marks. A new field must go at the same place in both methods, or later reads
        // shift onto the wrong values.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFlagged ? (byte) 1 : (byte) 0);
        dest.writeString(this.status);
        dest.writeString(this.questionId);
        dest.writeString(this.questionTypeId);
        dest.writeByte(this.isCorrect ? (byte) 1 : (byte) 0);
        // writeValue tags the value with its type so that readValue can rebuild it as a map.
        dest.writeValue(this.optionIds);
        dest.writeInt(this.marks);
    }

    public QuestionStatusModel() {
    }

    protected QuestionStatusModel(Parcel in) {
        this.checked = in.readByte() != 0;
        this.isFlagged = in.readByte() != 0;
        this.status = in.readString();
        this.questionId = in.readString();
        this.questionTypeId = in.readString();
        this.isCorrect = in.readByte() != 0;
        this.optionIds = (HashMap<String, String>) in.readValue(HashMap.class.getClassLoader());
        this.marks = in.readInt();
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates.
     */
    public static final Creator<QuestionStatusModel> CREATOR = new Creator<QuestionStatusModel>() {
        @Override
        public QuestionStatusModel createFromParcel(Parcel source) {
            return new QuestionStatusModel(source);
        }

        @Override
        public QuestionStatusModel[] newArray(int size) {
            return new QuestionStatusModel[size];
        }
    };
}
