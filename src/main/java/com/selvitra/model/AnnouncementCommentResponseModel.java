/*
 * Response model for announcement comments: a base URL string plus a list of top-level comments,
 * each of which may carry a list of replies. BaseCommentResultData holds one comment's author,
 * text, time and like value. CommentResultData extends it with the replies list, so replies go one
 * level deep and hold none of their own. Both are Parcelable: the subclass writes the base fields
 * through super and then its reply list, and its Parcel constructor reads them back in that order.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class AnnouncementCommentResponseModel extends BaseResponseModel {

    private String ASSETS_BASE_URL;
    private ArrayList<CommentResultData> resultData;

    public String getASSETS_BASE_URL() {
        return ASSETS_BASE_URL;
    }

    public ArrayList<CommentResultData> getResultData() {
        return resultData;
    }

    public static class CommentResultData extends BaseCommentResultData implements Parcelable{
        /**
         * Replies are base records, not CommentResultData, so a reply cannot carry further
         * replies.
         */
        private ArrayList<BaseCommentResultData> reply;

        public CommentResultData() {
        }

        public ArrayList<BaseCommentResultData> getReply() {
            return reply;
        }

        public void setReply(ArrayList<BaseCommentResultData> reply) {
            this.reply = reply;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // writeList stores each element together with its class name, which is why reading it
            // back needs a class loader.
            dest.writeList(this.reply);
        }

        protected CommentResultData(Parcel in) {
            super(in);
            // A new list is created before readList fills it, so after unparcelling, reply is a
            // list rather than null and is empty when nothing was read.
            this.reply = new ArrayList<BaseCommentResultData>();
            // The base class's loader is used to resolve the Parcelable class of each stored
            // reply.
            in.readList(this.reply, BaseCommentResultData.class.getClassLoader());
        }

        public static final Parcelable.Creator<CommentResultData> CREATOR = new Parcelable.Creator<CommentResultData>() {
            @Override
            public CommentResultData createFromParcel(Parcel source) {
                return new CommentResultData(source);
            }

            @Override
            public CommentResultData[] newArray(int size) {
                return new CommentResultData[size];
            }
        };
    }

    public static class BaseCommentResultData implements Parcelable{

        private String id;
        private String comment;
        private String created;
        private String asset_id;
        private String user_id;
        private String user_name;
        private String user_pic;
        private int self_liked;

        public BaseCommentResultData() {
        }

        public String getAsset_id() {
            return asset_id;
        }

        public String getComment() {
            return comment;
        }

        public String getCreated() {
            return created;
        }

        public String getId() {
            return id;
        }

        public int getSelf_liked() {
            return self_liked;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setAsset_id(String asset_id) {
            this.asset_id = asset_id;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSelf_liked(int self_liked) {
            this.self_liked = self_liked;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Layout is seven strings followed by the int. The Parcel constructor below mirrors it
         * exactly, and CommentResultData appends its replies after these fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.comment);
            dest.writeString(this.created);
            dest.writeString(this.asset_id);
            dest.writeString(this.user_id);
            dest.writeString(this.user_name);
            dest.writeString(this.user_pic);
            dest.writeInt(this.self_liked);
        }

        /**
         * Protected so CommentResultData can run it through super(in) before reading its own data.
         */
        protected BaseCommentResultData(Parcel in) {
            this.id = in.readString();
            this.comment = in.readString();
            this.created = in.readString();
            this.asset_id = in.readString();
            this.user_id = in.readString();
            this.user_name = in.readString();
            this.user_pic = in.readString();
            this.self_liked = in.readInt();
        }

        /**
         * Rebuilds plain base records only. A parcelled CommentResultData must be read with its
         * own CREATOR, or its reply list stays unread in the Parcel.
         */
        public static final Parcelable.Creator<BaseCommentResultData> CREATOR = new Parcelable.Creator<BaseCommentResultData>() {
            @Override
            public BaseCommentResultData createFromParcel(Parcel source) {
                return new BaseCommentResultData(source);
            }

            @Override
            public BaseCommentResultData[] newArray(int size) {
                return new BaseCommentResultData[size];
            }
        };
    }
}
