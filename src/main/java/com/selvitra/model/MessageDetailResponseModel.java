/*
 * Models a message detail response holding one message plus a list of parent messages. Both are
 * MessageListResultData, carried together in a Parcelable MessageResultData.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;
import com.selvitra.model.MessageListResponseModel.MessageListResultData;

import java.util.ArrayList;

public class MessageDetailResponseModel extends BaseResponseModel {

  private MessageResultData resultData;

  public MessageResultData getResultData() {
    return resultData;
  }

  public static class MessageResultData implements Parcelable {
    private MessageListResultData message;
    private ArrayList<MessageListResultData> parentMessage;

    public MessageListResultData getMessage() {
      return message;
    }

    public ArrayList<MessageListResultData> getParentMessage() {
      return parentMessage;
    }

    public MessageResultData() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The single message goes through writeParcelable, which records its class, while the list
      // uses writeTypedList, which does not; the constructor must mirror each choice.
      dest.writeParcelable(this.message, flags);
      dest.writeTypedList(this.parentMessage);
    }

    protected MessageResultData(Parcel in) {
      // The class loader lets the Parcel resolve the class recorded by writeParcelable; the list
      // is rebuilt through MessageListResultData.CREATOR instead.
      this.message = in.readParcelable(MessageListResultData.class.getClassLoader());
      this.parentMessage = in.createTypedArrayList(MessageListResultData.CREATOR);
    }

    public static final Creator<MessageResultData> CREATOR = new Creator<MessageResultData>() {
      @Override
      public MessageResultData createFromParcel(Parcel source) {
        return new MessageResultData(source);
      }

      @Override
      public MessageResultData[] newArray(int size) {
        return new MessageResultData[size];
      }
    };
  }
}
