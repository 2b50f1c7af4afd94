/*
 * Models a message list response holding a list of messages and an unread count. Each message
 * carries sender and recipient fields, read and doubt flags, attachments as strings and group data
 * with a member list. Messages compare equal by id alone, so lists and hash-based collections
 * treat two copies with the same id as one message. GroupUser builds a display name by preferring
 * email, then username, then first and last name.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class MessageListResponseModel extends BaseResponseModel {

  private ArrayList<MessageListResultData> resultData;
  /**
   * Has a setter, so callers can change the count locally after the response is read.
   */
  private int unread_count;

  public ArrayList<MessageListResultData> getResultData() {
    return resultData;
  }

  public int getUnread_count() {
    return unread_count;
  }

  public void setUnread_count(int unread_count) {
    this.unread_count = unread_count;
  }

  public static class MessageListResultData implements Parcelable {
    private String id;
    private String to_id;
    private boolean is_read;
    private String subject;
    private String message;
    private String created;
    private ArrayList<String> attach;
    private String from_name;
    private String from_id;
    private String from_user_pic;
    private String to_name;
    private String to_user_pic;
    private String batch_id;
    private boolean is_doubt;
    private String group_id;
    private int group_count;
    private ArrayList<GroupUser> group_list;

    public ArrayList<String> getAttach() {
      return attach;
    }

    public String getBatch_id() {
      return batch_id;
    }

    public String getCreated() {
      return created;
    }

    public String getFrom_id() {
      return from_id;
    }

    public String getFrom_name() {
      return from_name;
    }

    public String getFrom_user_pic() {
      return from_user_pic;
    }

    public int getGroup_count() {
      return group_count;
    }

    public String getGroup_id() {
      return group_id;
    }

    public ArrayList<GroupUser> getGroup_list() {
      return group_list;
    }

    public String getId() {
      return id;
    }

    public String getMessage() {
      return message;
    }

    public String getSubject() {
      return subject;
    }

    public String getTo_id() {
      return to_id;
    }

    public String getTo_name() {
      return to_name;
    }

    public String getTo_user_pic() {
      return to_user_pic;
    }

    public boolean is_doubt() {
      return is_doubt;
    }

    public boolean is_read() {
      return is_read;
    }

    public void setIs_doubt(boolean is_doubt) {
      this.is_doubt = is_doubt;
    }

    /**
     * Compares id only, so two messages with the same id but different text or read state are
     * equal, and two null ids also count as equal.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      // Requires an exact class match rather than instanceof, so a subclass instance never equals
      // a MessageListResultData.
      if (o == null || MessageListResultData.class != o.getClass()) return false;

      MessageListResultData that = (MessageListResultData) o;

      return id != null ? id.equals(that.id) : that.id == null;
    }

    /**
     * Matches equals by hashing id only; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
      return id != null ? id.hashCode() : 0;
    }

    public MessageListResultData() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * The order is id, to_id, the is_read byte, three strings, the attach list, six strings, the
     * is_doubt byte, group_id, group_count and group_list; the constructor below reads the same
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.id);
      dest.writeString(this.to_id);
      dest.writeByte(this.is_read ? (byte) 1 : (byte) 0);
      dest.writeString(this.subject);
      dest.writeString(this.message);
      dest.writeString(this.created);
      dest.writeStringList(this.attach);
      dest.writeString(this.from_name);
      dest.writeString(this.from_id);
      dest.writeString(this.from_user_pic);
      dest.writeString(this.to_name);
      dest.writeString(this.to_user_pic);
      dest.writeString(this.batch_id);
      dest.writeByte(this.is_doubt ? (byte) 1 : (byte) 0);
      dest.writeString(this.group_id);
      dest.writeInt(this.group_count);
      dest.writeTypedList(this.group_list);
    }

    protected MessageListResultData(Parcel in) {
      this.id = in.readString();
      this.to_id = in.readString();
      this.is_read = in.readByte() != 0;
      this.subject = in.readString();
      this.message = in.readString();
      this.created = in.readString();
      // createStringArrayList pairs with the writeStringList call in writeToParcel.
      this.attach = in.createStringArrayList();
      this.from_name = in.readString();
      this.from_id = in.readString();
      this.from_user_pic = in.readString();
      this.to_name = in.readString();
      this.to_user_pic = in.readString();
      this.batch_id = in.readString();
      this.is_doubt = in.readByte() != 0;
      this.group_id = in.readString();
      this.group_count = in.readInt();
      // Rebuilt through GroupUser.CREATOR to match writeTypedList; group_count is read separately
      // and is not checked against the list size.
      this.group_list = in.createTypedArrayList(GroupUser.CREATOR);
    }

    public static final Creator<MessageListResultData> CREATOR =
        new Creator<MessageListResultData>() {
          @Override public MessageListResultData createFromParcel(Parcel source) {
            return new MessageListResultData(source);
          }

          @Override public MessageListResultData[] newArray(int size) {
            return new MessageListResultData[size];
          }
        };
  }

  public static class GroupUser implements Parcelable {
    private String id;
    private String fname;
    private String lname;
    private String email;
    private String username;

    public GroupUser() {
    }

    /**
     * Returns the first non-empty of email, username or first name; a non-empty last name is
     * appended after a space only in the first-name case. Example: with email and username empty,
     * fname "A" and lname "B" give "A B". With all four fields empty, the result is "".
     */
    public String getDisplayName() {
      String displayName = "";
      if (!TextUtils.isEmpty(email)) {
        displayName = email;
      } else if (!TextUtils.isEmpty(username)) {
        displayName = username;
      } else if (!TextUtils.isEmpty(fname)) {
        // A last name without a first name is never used.
        if (!TextUtils.isEmpty(lname)) {
          displayName = fname + " " + lname;
        } else {
          displayName = fname;
        }
      }
      return displayName;
    }

    public String getEmail() {
      return email;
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

    public String getUsername() {
      return username;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes five strings in field order; the Parcel constructor reads them back in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.id);
      dest.writeString(this.fname);
      dest.writeString(this.lname);
      dest.writeString(this.email);
      dest.writeString(this.username);
    }

    protected GroupUser(Parcel in) {
      this.id = in.readString();
      this.fname = in.readString();
      this.lname = in.readString();
      this.email = in.readString();
      this.username = in.readString();
    }

    public static final Creator<GroupUser> CREATOR = new Creator<GroupUser>() {
      @Override
      public GroupUser createFromParcel(Parcel source) {
        return new GroupUser(source);
      }

      @Override
      public GroupUser[] newArray(int size) {
        return new GroupUser[size];
      }
    };
  }
}
