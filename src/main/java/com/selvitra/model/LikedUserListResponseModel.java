/*
 * Holds a response that carries an asset base URL string and a list of entries. Each entry pairs a
 * like record, which holds only an id, with a user record of id, first name, last name and
 * picture. Fields are exposed through getters, and LikeDataModel.setId is the only setter in the
 * file.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class LikedUserListResponseModel extends BaseResponseModel {

  /**
   * Kept as a raw string; nothing in this class joins it with pic or any other value.
   */
  private String ASSETS_BASE_URL;
  /**
   * Stays null until assigned, so callers iterating it should check for null first.
   */
  private ArrayList<LikedUserListResultData> resultData;

  public String getASSETS_BASE_URL() {
    return ASSETS_BASE_URL;
  }

  public ArrayList<LikedUserListResultData> getResultData() {
    return resultData;
  }

  /**
   * Pairs one Like with one User; both start null, and this class offers no way to set them.
   */
  public static class LikedUserListResultData implements Parcelable {
    private LikeDataModel Like;
    private UserDataModel User;

    /**
     * Returns the same instance as the public static CREATOR field, for callers that prefer a
     * getter.
     */
    public static Creator<LikedUserListResultData> getCREATOR() {
      return CREATOR;
    }

    public LikeDataModel getLike() {
      return Like;
    }

    public UserDataModel getUser() {
      return User;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected LikedUserListResultData(Parcel in) {
    }

    /**
     * Parcelable hook: createFromParcel goes through the protected Parcel constructor, and
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<LikedUserListResultData> CREATOR = new Creator<LikedUserListResultData>() {
      @Override
      public LikedUserListResultData createFromParcel(Parcel source) {
        return new LikedUserListResultData(source);
      }

      @Override
      public LikedUserListResultData[] newArray(int size) {
        return new LikedUserListResultData[size];
      }
    };
  }

  /**
   * Holds a single id and, unlike the other nested classes, can be changed after creation through
   * setId.
   */
  public static class LikeDataModel implements Parcelable {
    private String id;

    public static Creator<LikeDataModel> getCREATOR() {
      return CREATOR;
    }

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected LikeDataModel(Parcel in) {
    }

    public static final Creator<LikeDataModel> CREATOR = new Creator<LikeDataModel>() {
      @Override
      public LikeDataModel createFromParcel(Parcel source) {
        return new LikeDataModel(source);
      }

      @Override
      public LikeDataModel[] newArray(int size) {
        return new LikeDataModel[size];
      }
    };
  }

  /**
   * Display fields of one user, all strings with getters only and no setters.
   */
  public static class UserDataModel implements Parcelable {
    private String id;
    private String fname;
    private String lname;
    private String pic;

    public static Creator<UserDataModel> getCREATOR() {
      return CREATOR;
    }

    public String getFname() {
      return fname;
    }

    public String getId() {
      return id;
    }

    public String getLname() {
      return lname;
    }

    public String getPic() {
      return pic;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected UserDataModel(Parcel in) {
    }

    public static final Creator<UserDataModel> CREATOR = new Creator<UserDataModel>() {
      @Override
      public UserDataModel createFromParcel(Parcel source) {
        return new UserDataModel(source);
      }

      @Override
      public UserDataModel[] newArray(int size) {
        return new UserDataModel[size];
      }
    };
  }
}
