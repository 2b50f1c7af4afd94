/*
 * Wraps one message result made of a message id, the message text and an is_doubt flag. All three
 * fields have setters, and Parcelable support lets the result be passed inside a Parcel.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

public class ManageImportantMessageResponseModel extends BaseResponseModel {

  private ManageImportantMessageResultData resultData;

  public ManageImportantMessageResultData getResultData() {
    return resultData;
  }

  public void setResultData(ManageImportantMessageResultData resultData) {
    this.resultData = resultData;
  }

  public static class ManageImportantMessageResultData implements Parcelable {
    private String message_id;
    private String message;
    /**
     * Parceled as one byte, 1 for true and 0 for false.
     */
    private boolean is_doubt;

    public static Creator<ManageImportantMessageResultData> getCREATOR() {
      return CREATOR;
    }

    public String getMessage() {
      return message;
    }

    public String getMessage_id() {
      return message_id;
    }

    public boolean isIs_doubt() {
      return is_doubt;
    }

    public void setIs_doubt(boolean is_doubt) {
      this.is_doubt = is_doubt;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public void setMessage_id(String message_id) {
      this.message_id = message_id;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes two strings and then the flag byte; the Parcel constructor reads the same three
     * values in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.message_id);
      dest.writeString(this.message);
      dest.writeByte(this.is_doubt ? (byte) 1 : (byte) 0);
    }

    protected ManageImportantMessageResultData(Parcel in) {
      this.message_id = in.readString();
      this.message = in.readString();
      // Any nonzero byte reads back as true, so the 1 or 0 written above round-trips exactly.
      this.is_doubt = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray only sizes an empty array.
     */
    public static final Creator<ManageImportantMessageResultData> CREATOR =
        new Creator<ManageImportantMessageResultData>() {
          @Override public ManageImportantMessageResultData createFromParcel(Parcel source) {
            return new ManageImportantMessageResultData(source);
          }

          @Override public ManageImportantMessageResultData[] newArray(int size) {
            return new ManageImportantMessageResultData[size];
          }
        };
  }
}
