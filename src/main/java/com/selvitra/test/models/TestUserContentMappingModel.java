/*
 * Links a content id to a user id and an embedded TestUserInfoModel so the set can be passed
 * between Android components as a Parcelable. The two strings are written first and then the
 * nested user object, and the Parcel constructor reads them back in that same order.
 */
package com.selvitra.test.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TestUserContentMappingModel implements Parcelable {




    private String content_id;
    private String user_id;

    private TestUserInfoModel User;

    public String getContent_id() {
        return content_id;
    }

    public TestUserInfoModel getUser() {
        return User;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setUser(TestUserInfoModel user) {
        User = user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content_id);
        dest.writeString(user_id);
        // writeValue records a type tag before the object, so a null User is written as null and
        // read back as null. A non-null User is stored through its own Parcelable writer.
        dest.writeValue(User);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected TestUserContentMappingModel(Parcel in) {
        content_id = in.readString();
        user_id = in.readString();
        // readValue needs a class loader that can find TestUserInfoModel to resolve its CREATOR.
        // The cast holds only if this slot was written as that type or as null.
        User = (TestUserInfoModel) in.readValue(TestUserInfoModel.class.getClassLoader());
    }

    public static final Creator<TestUserContentMappingModel> CREATOR = new Creator<TestUserContentMappingModel>() {
        @Override
        public TestUserContentMappingModel createFromParcel(Parcel in) {
            return new TestUserContentMappingModel(in);
        }

        @Override
        public TestUserContentMappingModel[] newArray(int size) {
            return new TestUserContentMappingModel[size];
        }
    };
}
