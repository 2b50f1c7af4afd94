/*
 * Represents one entry of a test listing (the module, test summary and content objects, the
 * user-to-content mapping list and three int flags) and packs it for Android as a Parcelable. It
 * extends TestListingResponseModel, so each entry also inherits a resultData list and the base
 * response state. Neither is written to or read from the Parcel, so a rebuilt copy has them at
 * their defaults.
 */
package com.selvitra.test.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseModel;

import java.util.ArrayList;

/**
 * Listing entry that is both a TestListingResponseModel and a Parcelable. writeToParcel writes
 * Module, Test, Content, the mapping list, is_already_attempt, review_allowed and canAttempt.
 */
public class TestListingModel extends TestListingResponseModel implements BaseModel, Parcelable {
    /**
     * These three nested objects are parcelled with writeValue and readValue, so any of them may
     * be null on either side.
     */
    private TestModuleModel Module;
    private TestSummaryModel Test;
    private TestContentModel Content;
    private ArrayList<TestUserContentMappingModel> UserContentMapping;
    private int is_already_attempt;
    private int review_allowed;
    private int canAttempt;

    public TestListingModel() {
    }

    public int getCanAttempt() {
        return canAttempt;
    }

    public TestContentModel getContent() {
        return Content;
    }

    public int getIs_already_attempt() {
        return is_already_attempt;
    }

    public TestModuleModel getModule() {
        return Module;
    }

    public int getReview_allowed() {
        return review_allowed;
    }

    public TestSummaryModel getTest() {
        return Test;
    }

    public ArrayList<TestUserContentMappingModel> getUserContentMapping() {
        return UserContentMapping;
    }

    public void setCanAttempt(int canAttempt) {
        this.canAttempt = canAttempt;
    }

    public void setContent(TestContentModel Content) {
        this.Content = Content;
    }

    public void setIs_already_attempt(int is_already_attempt) {
        this.is_already_attempt = is_already_attempt;
    }

    public void setModule(TestModuleModel Module) {
        this.Module = Module;
    }

    public void setReview_allowed(int review_allowed) {
        this.review_allowed = review_allowed;
    }

    public void setTest(TestSummaryModel Test) {
        this.Test = Test;
    }

    public void setUserContentMapping(ArrayList<TestUserContentMappingModel> UserContentMapping) {
        this.UserContentMapping = UserContentMapping;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each object and writes null as a tag of its own; the
        // reader must call readValue for the three objects in this same order.
        dest.writeValue(this.Module);
        dest.writeValue(this.Test);
        dest.writeValue(this.Content);
        // A presence byte precedes the list: 0 marks a null list, and 1 marks a list that follows
        // immediately via writeList. This keeps an empty list distinct from a null one.
        if (this.UserContentMapping == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.UserContentMapping);
        }
        dest.writeInt(this.is_already_attempt);
        dest.writeInt(this.review_allowed);
        dest.writeInt(this.canAttempt);
    }

    protected TestListingModel(Parcel in) {
        this.Module = (TestModuleModel) in.readValue(TestModuleModel.class.getClassLoader());
        this.Test = (TestSummaryModel) in.readValue(TestSummaryModel.class.getClassLoader());
        this.Content = (TestContentModel) in.readValue(TestContentModel.class.getClassLoader());
        // Only a byte of exactly 1 means a list follows. The list is then created fresh and filled
        // by readList, using TestUserContentMappingModel's class loader to rebuild the elements.
        if (in.readByte() == 1) {
            this.UserContentMapping = new ArrayList<TestUserContentMappingModel>();
            in.readList(this.UserContentMapping, TestUserContentMappingModel.class.getClassLoader());
        } else {
            this.UserContentMapping = null;
        }
        this.is_already_attempt = in.readInt();
        this.review_allowed = in.readInt();
        this.canAttempt = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR. createFromParcel calls the protected
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<TestListingModel> CREATOR = new Creator<TestListingModel>() {
        @Override
        public TestListingModel createFromParcel(Parcel source) {
            return new TestListingModel(source);
        }

        @Override
        public TestListingModel[] newArray(int size) {
            return new TestListingModel[size];
        }
    };
}
