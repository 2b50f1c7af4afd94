/*
 * Models a live-class response made of a summary object and a list of class entries. The summary
 * holds the class count, the attendance count and the own attendance percentage. Each entry
 * extends LiveClassBase, which holds id, can_view and action, and an entry's parcel writes its own
 * fields first and the three base values last, in a fixed order the Parcel constructor reads back.
 * Start and end dates are kept as strings and turned into milliseconds on demand, giving 0 for a
 * null or empty string.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.DateUtils2;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class LiveClassResponseModel extends BaseResponseModel {

  /**
   * A single object rather than a list; the entries sit in its live_class list.
   */
  private LiveClassData resultData;

  public LiveClassData getResultData() {
    return resultData;
  }

  /**
   * Not Parcelable, unlike the entries, so only individual entries can travel in a Parcel.
   */
  public static class LiveClassData {
    private int total_class_count;
    private int total_attendance_count;
    private int own_attendacne_percentage;
    private ArrayList<LiveClassResultData> live_class;

    public ArrayList<LiveClassResultData> getLive_class() {
      return live_class;
    }

    public int getOwn_attendacne_percentage() {
      return own_attendacne_percentage;
    }

    public int getTotal_attendance_count() {
      return total_attendance_count;
    }

    public int getTotal_class_count() {
      return total_class_count;
    }
  }

  public static class LiveClassResultData extends LiveClassBase implements Parcelable {

    private String module_id;
    private String batch_id;
    private String completion_percentage;
    private String module_name;
    private String title;
    private String description;
    private String published_by_label;
    private String published_by_value;
    private String content_duration;
    private String start_date;
    private String end_date;
    private int allow_edit;
    private int is_offline;
    private int invitee;
    private String invitee_label;
    private String date_label;
    private String date_value;
    private String content_duration_formated;
    private String live_class_type;
    private String likes_count;
    private String view_count;

    /**
     * Returns 0 for a null or empty string without calling the parser; otherwise the result is
     * whatever DateUtils2.parseToMillis gives for the pattern year-month-day hour:minute:second.
     */
    private long getDateMillis(String time) {
      long timeMillis = 0;
      if (!TextUtils.isEmpty(time)) {
        timeMillis = DateUtils2.parseToMillis("yyyy-MM-dd HH:mm:ss", time);
      }
      return timeMillis;

    }

    /**
     * Leaves every field at its default, null for strings and 0 for ints.
     */
    public LiveClassResultData() {
    }

    public int getAllow_edit() {
      return allow_edit;
    }

    public String getBatch_id() {
      return batch_id;
    }

    public String getCompletion_percentage() {
      return completion_percentage;
    }

    public String getContent_duration() {
      return content_duration;
    }

    public String getContent_duration_formated() {
      return content_duration_formated;
    }

    public String getDate_label() {
      return date_label;
    }

    public String getDate_value() {
      return date_value;
    }

    public String getDescription() {
      return description;
    }

    /**
     * Parses end_date again on each call; no value is cached.
     */
    public long getEndDateMillis() {
      return getDateMillis(end_date);
    }

    public String getEnd_date() {
      return end_date;
    }

    public int getInvitee() {
      return invitee;
    }

    public String getInvitee_label() {
      return invitee_label;
    }

    public int getIs_offline() {
      return is_offline;
    }

    public String getLikes_count() {
      return likes_count;
    }

    public String getLive_class_type() {
      return live_class_type;
    }

    public String getModule_id() {
      return module_id;
    }

    public String getModule_name() {
      return module_name;
    }

    public String getPublished_by_label() {
      return published_by_label;
    }

    public String getPublished_by_value() {
      return published_by_value;
    }

    /**
     * Same parsing as getEndDateMillis, applied to start_date.
     */
    public long getStartDateMillis() {
      return getDateMillis(start_date);
    }

    public String getStart_date() {
      return start_date;
    }

    public String getTitle() {
      return title;
    }

    public String getView_count() {
      return view_count;
    }

    /**
     * Only four fields can change after creation, through this setter and the next three:
     * batch_id, completion_percentage, content_duration_formated and is_offline.
     */
    public void setBatch_id(String batch_id) {
      this.batch_id = batch_id;
    }

    public void setCompletion_percentage(String completion_percentage) {
      this.completion_percentage = completion_percentage;
    }

    public void setContent_duration_formated(String content_duration_formated) {
      this.content_duration_formated = content_duration_formated;
    }

    public void setIs_offline(int is_offline) {
      this.is_offline = is_offline;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * The order here is the parcel format: 11 strings, then three ints (allow_edit, is_offline,
     * invitee), then seven strings, then the base id, can_view and action. Adding or moving a
     * field means changing the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.module_id);
      dest.writeString(this.batch_id);
      dest.writeString(this.completion_percentage);
      dest.writeString(this.module_name);
      dest.writeString(this.title);
      dest.writeString(this.description);
      dest.writeString(this.published_by_label);
      dest.writeString(this.published_by_value);
      dest.writeString(this.content_duration);
      dest.writeString(this.start_date);
      dest.writeString(this.end_date);
      dest.writeInt(this.allow_edit);
      dest.writeInt(this.is_offline);
      dest.writeInt(this.invitee);
      dest.writeString(this.invitee_label);
      dest.writeString(this.date_label);
      dest.writeString(this.date_value);
      dest.writeString(this.content_duration_formated);
      dest.writeString(this.live_class_type);
      dest.writeString(this.likes_count);
      dest.writeString(this.view_count);
      // The base fields are private to LiveClassBase, so they are written through its getters.
      dest.writeString(getId());
      dest.writeInt(getCan_view());
      dest.writeString(getAction());
    }

    /**
     * Must read in exactly the order writeToParcel wrote; a mismatch shifts every later value into
     * the wrong field.
     */
    protected LiveClassResultData(Parcel in) {
      this.module_id = in.readString();
      this.batch_id = in.readString();
      this.completion_percentage = in.readString();
      this.module_name = in.readString();
      this.title = in.readString();
      this.description = in.readString();
      this.published_by_label = in.readString();
      this.published_by_value = in.readString();
      this.content_duration = in.readString();
      this.start_date = in.readString();
      this.end_date = in.readString();
      this.allow_edit = in.readInt();
      this.is_offline = in.readInt();
      this.invitee = in.readInt();
      this.invitee_label = in.readString();
      this.date_label = in.readString();
      this.date_value = in.readString();
      this.content_duration_formated = in.readString();
      this.live_class_type = in.readString();
      this.likes_count = in.readString();
      this.view_count = in.readString();
      // LiveClassBase has no setter for id, and this direct write compiles because private members
      // are shared among classes nested in the same outer class.
      super.id = in.readString();
      setCan_view(in.readInt());
      setAction(in.readString());
    }

    public static final Parcelable.Creator<LiveClassResultData> CREATOR =
        new Parcelable.Creator<LiveClassResultData>() {
          @Override public LiveClassResultData createFromParcel(Parcel source) {
            return new LiveClassResultData(source);
          }

          @Override public LiveClassResultData[] newArray(int size) {
            return new LiveClassResultData[size];
          }
        };
  }

  /**
   * Not Parcelable itself; its three fields travel only at the tail of a LiveClassResultData
   * parcel.
   */
  public static class LiveClassBase {
    private int can_view;
    private String id;
    private String action;

    public String getAction() {
      return action;
    }

    public int getCan_view() {
      return can_view;
    }

    public String getId() {
      return id;
    }

    public void setAction(String action) {
      this.action = action;
    }

    public void setCan_view(int can_view) {
      this.can_view = can_view;
    }
  }
}
