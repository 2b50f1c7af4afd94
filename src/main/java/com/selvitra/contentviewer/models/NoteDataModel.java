/*
 * Holds one note-type content item, with its sharing flags, like and comment counters, attached
 * notes and the user's view state, and lets it travel inside an Android Parcel. The Parcel
 * constructor and writeToParcel must handle the fields in exactly the same order, because a Parcel
 * is read back by position and not by name. A list-presence byte and writeValue let a null note
 * list and a null user_content_view round-trip as null. The rest of the class is plain getters and
 * setters with no checks, so a field that was never set stays null, false or 0.
 */
package com.selvitra.contentviewer.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NoteDataModel implements Parcelable {
    private String id;
    private String completion_percentage;
    private boolean allow_download;
    private boolean allow_share;
    private boolean allow_offline_library;
    private String created;
    private String created_by;
    private int like;
    private int self_liked;
    private int likes_count;
    private int comment_count;
    private String like_text;
    private String base_path;
    private String title;
    private String description;
    private String time_spent;
    private String end_date;
    private String content_path;
    private String file_size;
    private String content_type_id;


    /**
     * Parcelling keeps null and empty apart: null comes back as null, and an empty list comes back
     * as an empty list.
     */
    private ArrayList<NotesModel> note;
    /**
     * Nested Parcelable; it goes through writeValue and readValue, so it may be null.
     */
    private UserContentView user_content_view;

    /**
     * Leaves every field at its Java default, which is null for strings and lists, false for flags
     * and 0 for counts.
     */
    public NoteDataModel() {
    }

    /**
     * Reads in the order writeToParcel writes. Adding, removing or moving a field in one method
     * without the other shifts every later read onto the wrong bytes.
     */
    protected NoteDataModel(Parcel in) {
        id = in.readString();
        completion_percentage = in.readString();
        // Any nonzero byte means true. writeToParcel only ever writes 1 or 0.
        allow_download = in.readByte() != 0;
        allow_share = in.readByte() != 0;
        allow_offline_library = in.readByte() != 0;
        created = in.readString();
        created_by = in.readString();
        like = in.readInt();
        likes_count = in.readInt();
        comment_count = in.readInt();
        self_liked = in.readInt();
        base_path = in.readString();
        // A leading 0x01 means a list follows. Any other byte gives null, and no list data is
        // read.
        if (in.readByte() == 0x01) {
            note = new ArrayList<NotesModel>();
            // readList appends into the new list. The class loader is needed to create the
            // NotesModel elements.
            in.readList(note, NotesModel.class.getClassLoader());
        } else {
            note = null;
        }
        // readValue first reads the type tag that writeValue stored, and returns null when a null
        // was written.
        user_content_view = (UserContentView) in.readValue(UserContentView.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        content_type_id=in.readString();
        content_path=in.readString();
        file_size=in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor reads back.
        dest.writeString(id);
        dest.writeString(completion_percentage);
        // Each boolean takes one byte, 1 or 0, which the constructor's != 0 test decodes.
        dest.writeByte((byte) (allow_download ? 0x01 : 0x00));
        dest.writeByte((byte) (allow_share ? 0x01 : 0x00));
        dest.writeByte((byte) (allow_offline_library ? 0x01 : 0x00));
        dest.writeString(created);
        dest.writeString(created_by);
        dest.writeInt(like);
        dest.writeInt(likes_count);
        dest.writeInt(comment_count);
        dest.writeInt(self_liked);
        dest.writeString(base_path);
        // Writes one marker byte. For example, null writes only 0x00. An empty list writes 0x01
        // and then a zero-size list, so it reads back as an empty list rather than null.
        if (note == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(note);
        }
        // writeValue records a type tag before the object, so a null user_content_view can be
        // written and read back safely.
        dest.writeValue(user_content_view);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(content_type_id);
        dest.writeString(content_path);
        dest.writeString(file_size);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<NoteDataModel> CREATOR = new Parcelable.Creator<NoteDataModel>() {
        @Override
        public NoteDataModel createFromParcel(Parcel in) {
            return new NoteDataModel(in);
        }

        @Override
        public NoteDataModel[] newArray(int size) {
            // Returns an array of nulls that the framework fills in.
            return new NoteDataModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAllow_download() {
        return allow_download;
    }

    public void setAllow_download(boolean allow_download) {
        this.allow_download = allow_download;
    }

    public boolean isAllow_share() {
        return allow_share;
    }

    public void setAllow_share(boolean allow_share) {
        this.allow_share = allow_share;
    }

    public boolean isAllow_offline_library() {
        return allow_offline_library;
    }

    public void setAllow_offline_library(boolean allow_offline_library) {
        this.allow_offline_library = allow_offline_library;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getLike_text() {
        return like_text;
    }

    public void setLike_text(String like_text) {
        this.like_text = like_text;
    }


    public String getBase_path() {
        return base_path;
    }

    public void setBase_path(String base_path) {
        this.base_path = base_path;
    }


    public ArrayList<NotesModel> getNote() {
        return note;
    }

    public void setNote(ArrayList<NotesModel> note) {
        this.note = note;
    }

    public UserContentView getUser_content_view() {
        return user_content_view;
    }

    public void setUser_content_view(UserContentView user_content_view) {
        this.user_content_view = user_content_view;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getTime_spent() {
        return time_spent;
    }

    public void setTime_spent(String time_spent) {
        this.time_spent = time_spent;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompletion_percentage() {
        return completion_percentage;
    }

    public void setCompletion_percentage(String completion_percentage) {
        this.completion_percentage = completion_percentage;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getSelf_liked() {
        return self_liked;
    }

    public void setSelf_liked(int self_liked) {
        this.self_liked = self_liked;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int like_s_count) {
        this.likes_count = like_s_count;
    }

    public String getContent_path() {
        return content_path;
    }

    public void setContent_path(String content_path) {
        this.content_path = content_path;
    }

    /**
     * Works on the same content_type_id field as getContent_type_id and setContent_type_id below,
     * so either pair sees the other's writes.
     */
    public String getContentTypeId() {
        return content_type_id;
    }

    public void setContentTypeId(String content_type_id) {
        this.content_type_id = content_type_id;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getContent_type_id() {
        return content_type_id;
    }

    public void setContent_type_id(String content_type_id) {
        this.content_type_id = content_type_id;
    }

}
