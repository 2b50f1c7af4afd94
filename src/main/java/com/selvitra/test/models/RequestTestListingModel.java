/*
 * Carries the request parameters for listing or acting on tests: token and the batch, content,
 * planner, student, notes and attempt ids, plus marks, a file path, an index, the time taken and
 * an arbitrary object. It implements BaseModel and Parcelable, but only seven of its string fields
 * go through the parcel, and the rest come back null or zero after unparceling. Values are set one
 * by one through setters after the no-argument constructor.
 */
package com.selvitra.test.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseModel;

public class RequestTestListingModel implements BaseModel, Parcelable {

    /**
     * token and batchId are parcelled; filePath and marks are not.
     */
    private String token, batchId,filePath,marks;
    /**
     * contentId, contentTypeId, mPlannerId and mPlannerTitle are parcelled; userId and attemptyId
     * are not.
     */
    private String contentId, contentTypeId, mPlannerId, mPlannerTitle, userId,attemptyId;
    /**
     * Not parcelled, so it reads as 0 after a round trip.
     */
    private int index;
    /**
     * notesId is parcelled; studentId is not and comes back null.
     */
    private String studentId,notesId;
    /**
     * Can hold any object and is never parcelled, so it is lost when the model passes through a
     * Bundle or an Intent.
     */
    private Object objectData;
    /**
     * Not parcelled, so it reads as 0 after a round trip. This class does not fix its unit.
     */
    private long testTimeTaken;



    public RequestTestListingModel( ) {

    }

    public String getAttemptyId() {
        return attemptyId;
    }

    public String getBatchId() {
        return batchId;

    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getIndex() {
        return index;
    }

    public String getMarks() {
        return marks;
    }

    public String getNotesId() {
        return notesId;
    }

    public Object getObjectData() {
        return objectData;
    }

    public String getStudentId() {
        return studentId;
    }

    public long getTestTimeTaken() {
        return testTimeTaken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getmPlannerId() {
        return mPlannerId;
    }

    public String getmPlannerTitle() {
        return mPlannerTitle;
    }

    public void setAttemptyId(String attemptyId) {
        this.attemptyId = attemptyId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTypeId(String contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setNotesId(String notesId) {
        this.notesId = notesId;
    }

    public void setObjectData(Object objectData) {
        this.objectData = objectData;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTestTimeTaken(long testTimeTaken) {
        this.testTimeTaken = testTimeTaken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setmPlannerId(String mPlannerId) {
        this.mPlannerId = mPlannerId;
    }

    public void setmPlannerTitle(String mPlannerTitle) {
        this.mPlannerTitle = mPlannerTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order batchId, contentId, contentTypeId, mPlannerId, mPlannerTitle,
        // token, notesId. The Parcel constructor reads in exactly this order, so any added field
        // must go at the same position in both methods.
        dest.writeString(this.batchId);
        dest.writeString(this.contentId);
        dest.writeString(this.contentTypeId);
        dest.writeString(this.mPlannerId);
        dest.writeString(this.mPlannerTitle);
        dest.writeString(this.token);
        dest.writeString(this.notesId);
    }

    /**
     * Restores only the seven parcelled fields, and everything else keeps its Java default; for
     * example, index is 0 and studentId is null.
     */
    public RequestTestListingModel(Parcel in) {
        this.batchId = in.readString();
        this.contentId = in.readString();
        this.contentTypeId = in.readString();
        this.mPlannerId = in.readString();
        this.mPlannerTitle = in.readString();
        this.token = in.readString();
        this.notesId = in.readString();
    }

    /**
     * Lets Android rebuild the model from a parcel through the Parcel constructor and allocate
     * typed arrays of it.
     */
    public static final Parcelable.Creator<RequestTestListingModel> CREATOR = new Parcelable.Creator<RequestTestListingModel>() {
        @Override
        public RequestTestListingModel createFromParcel(Parcel source) {
            return new RequestTestListingModel(source);
        }

        @Override
        public RequestTestListingModel[] newArray(int size) {
            return new RequestTestListingModel[size];
        }
    };
}
