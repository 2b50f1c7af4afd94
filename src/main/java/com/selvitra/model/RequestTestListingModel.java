/*
 * Bundles identifiers and values for a test or content request, set field by field, and can be
 * passed between Android components as a Parcelable. Only seven of its fourteen fields go through
 * the parcel: batchId, contentId, contentTypeId, mPlannerId, mPlannerTitle, token and notesId. An
 * instance rebuilt from a parcel therefore has attemptyId, userId, objectData, marks and filePath
 * null, and testTimeTaken and index zero.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseModel;

public class RequestTestListingModel implements BaseModel,Parcelable {

    private String batchId;
    private String contentId;
    private String contentTypeId;
    private String mPlannerId;
    private String mPlannerTitle;
    private String notesId;
    private String token;
    private String attemptyId;
    private String userId;
    /**
     * Typed as Object so it can hold any value; callers must cast what they read back. It is never
     * written to a parcel.
     */
    private Object objectData;
    private String marks;
    /**
     * Stored as a long with no unit fixed in this class. It defaults to 0 and is not parceled.
     */
    private long testTimeTaken;
    private int index;
    private String filePath;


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

    public RequestTestListingModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order batchId, contentId, contentTypeId, mPlannerId, mPlannerTitle, token,
        // notesId. notesId is declared before token but written after it, and the Parcel
        // constructor reads in this same order, so both must change together.
        dest.writeString(this.batchId);
        dest.writeString(this.contentId);
        dest.writeString(this.contentTypeId);
        dest.writeString(this.mPlannerId);
        dest.writeString(this.mPlannerTitle);
        dest.writeString(this.token);
        dest.writeString(this.notesId);
    }

    /**
     * Public, so other code can rebuild an instance directly from a Parcel. It expects exactly the
     * layout that writeToParcel produces.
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
     * Parcelable factory that Android looks up by this name. newArray returns an array of nulls.
     */
    public static final Creator<RequestTestListingModel> CREATOR = new Creator<RequestTestListingModel>() {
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
