/*
 * Describes one media content item, with its paths, permission flags, like and comment counters,
 * completion and SCORM attempt details, and can travel in a Parcel. writeToParcel and the
 * protected Parcel constructor walk the same field list in the same order, with booleans as single
 * bytes and the nested UserContentView as a Parcelable, and CREATOR rebuilds instances through
 * that constructor. Only the fields declared in this class go into the parcel. The accessors mix
 * camel case and underscore names, but each one just reads or writes a single field.
 */
package com.selvitra.contentviewer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

public class MediaModel extends BaseResponseModel implements Parcelable {

    /**
     * Content id; the save status lookup and the offline service's content_id extra both use this
     * value.
     */
    private String id;
    private String base_path;
    private String title;
    private String description;
    private String content_type_id;
    /**
     * Passed to SaveToOfflineService as the CONTENT_PATH extra when the item is saved offline.
     */
    private String content_path;
    /**
     * Start and end dates are strings, with no parsing here.
     */
    private String start_date;
    private String end_date;

    /**
     * Each flag is parcelled as one byte: true becomes 1 and false becomes 0.
     */
    private boolean allow_download;
    private boolean allow_share;
    private boolean allow_offline_library;
    private String created;
    private String created_by;
    /**
     * like, likes_count, comment_count and self_liked are ints and default to 0 when not set.
     */
    private int like;
    private int likes_count;
    private int comment_count;
    private int self_liked;
    /**
     * like_text and completion_percentage are strings, stored as given.
     */
    private String like_text;
    private String completion_percentage;
    /**
     * Nested object parcelled with writeParcelable; a null value is recorded by the Parcel and
     * restored as null.
     */
    private UserContentView user_content_view;
    private String file_size;

    /**
     * Scores, time spent and lesson status are stored as strings, exactly as set.
     */
    private String attemptedScore;
    private String highestScore;
    private String time_spent;
    private String lessonStatus;
    /**
     * An int rather than a boolean, and parcelled with writeInt, unlike
     * scorm_allow_multiple_attempt below, which goes as a byte.
     */
    private int is_scorm_attempted;
    private boolean scorm_allow_multiple_attempt;
    /**
     * Last field written and read, so any new field added after it must be appended at the end of
     * both parcel methods.
     */
    private int embed_type;

    /**
     * Leaves strings null, ints 0 and booleans false until the setters run or the Parcel
     * constructor fills them.
     */
    public MediaModel() {
    }

    /**
     * Getter names follow no single pattern (getAllowDownload beside isAllow_share), so search by
     * field name when changing one.
     */
    public boolean getAllowDownload() {
        return allow_download;
    }

    public String getAttemptedScore() {
        return attemptedScore;
    }

    public String getBase_path() {
        return base_path;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getCompletionPercentage() {
        return completion_percentage;
    }

    public String getContentPath() {
        return content_path;
    }

    public String getContentTypeId() {
        return content_type_id;
    }

    public String getCreated() {
        return created;
    }

    public String getCreatedBy() {
        return created_by;
    }

    public String getDescription() {
        return description;
    }

    public int getEmbed_type() {
        return embed_type;
    }

    public String getEndDate() {
        return end_date;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getHighestScore() {
        return highestScore;
    }

    public String getId() {
        return id;
    }

    public int getIs_scorm_attempted() {
        return is_scorm_attempted;
    }

    public String getLessonStatus() {
        return lessonStatus;
    }

    public int getLike() {
        return like;
    }

    public String getLike_text() {
        return like_text;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public int getSelf_liked() {
        return self_liked;
    }

    public String getStartDate() {
        return start_date;
    }

    public String getTime_spent() {
        return time_spent;
    }

    public String getTitle() {
        return title;
    }

    public UserContentView getUserContentView() {
        return user_content_view;
    }

    public boolean isAllow_offline_library() {
        return allow_offline_library;
    }

    public boolean isAllow_share() {
        return allow_share;
    }

    public boolean isScorm_allow_multiple_attempt() {
        return scorm_allow_multiple_attempt;
    }

    public void setAllowDownload(boolean allow_download) {
        this.allow_download = allow_download;
    }

    public void setAllow_offline_library(boolean allow_offline_library) {
        this.allow_offline_library = allow_offline_library;
    }

    public void setAllow_share(boolean allow_share) {
        this.allow_share = allow_share;
    }

    public void setAttemptedScore(String attemptedScore) {
        this.attemptedScore = attemptedScore;
    }

    public void setBase_path(String base_path) {
        this.base_path = base_path;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setCompletionPercentage(String completion_percentage) {
        this.completion_percentage = completion_percentage;
    }

    public void setContentPath(String content_path) {
        this.content_path = content_path;
    }

    public void setContentTypeId(String content_type_id) {
        this.content_type_id = content_type_id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreatedBy(String created_by) {
        this.created_by = created_by;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmbed_type(int embed_type) {
        this.embed_type = embed_type;
    }

    public void setEndDate(String end_date) {
        this.end_date = end_date;
    }

    public void setHighestScore(String highestScore) {
        this.highestScore = highestScore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_scorm_attempted(int is_scorm_attempted) {
        this.is_scorm_attempted = is_scorm_attempted;
    }

    public void setLessonStatus(String lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLike_text(String like_text) {
        this.like_text = like_text;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public void setScorm_allow_multiple_attempt(boolean scorm_allow_multiple_attempt) {
        this.scorm_allow_multiple_attempt = scorm_allow_multiple_attempt;
    }

    public void setSelf_liked(int self_liked) {
        this.self_liked = self_liked;
    }

    public void setStartDate(String start_date) {
        this.start_date = start_date;
    }

    public void setTime_spent(String time_spent) {
        this.time_spent = time_spent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserContentView(UserContentView user_content_view) {
        this.user_content_view = user_content_view;
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The order below is the format shared with the Parcel constructor; inserting, removing or
     * reordering one write without the matching read shifts every later value into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {


        parcel.writeString(id);
        parcel.writeString(base_path);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(content_type_id);
        parcel.writeString(content_path);
        parcel.writeString(start_date);
        parcel.writeString(end_date);

        // For example, allow_download true and allow_share false are written as the bytes 1 then
        // 0.
        parcel.writeByte((byte) (allow_download ? 1 : 0));
        parcel.writeByte((byte) (allow_share ? 1 : 0));
        parcel.writeByte((byte) (allow_offline_library ? 1 : 0));

        parcel.writeString(created);
        parcel.writeString(created_by);
        parcel.writeInt(like);
        parcel.writeInt(likes_count);
        parcel.writeInt(comment_count);
        parcel.writeInt(self_liked);
        parcel.writeString(like_text);
        parcel.writeString(completion_percentage);

        // Passes the same flags on, so the nested object is written with the caller's write flags.
        parcel.writeParcelable(user_content_view, i);
        parcel.writeString(file_size);
        parcel.writeString(attemptedScore);
        parcel.writeString(highestScore);
        parcel.writeString(time_spent);
        parcel.writeString(lessonStatus);
        parcel.writeInt(is_scorm_attempted);
        parcel.writeByte(scorm_allow_multiple_attempt ? (byte) 1 : (byte) 0);
        parcel.writeInt(embed_type);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; booleans come back true for any
     * non-zero byte.
     */
    protected MediaModel(Parcel in) {
        id = in.readString();
        base_path = in.readString();
        title = in.readString();
        description = in.readString();
        content_type_id = in.readString();
        content_path = in.readString();
        start_date = in.readString();
        end_date = in.readString();
        allow_download = in.readByte() != 0;
        allow_share = in.readByte() != 0;
        allow_offline_library = in.readByte() != 0;
        created = in.readString();
        created_by = in.readString();
        like = in.readInt();
        likes_count = in.readInt();
        comment_count = in.readInt();
        self_liked = in.readInt();
        like_text = in.readString();
        completion_percentage = in.readString();
        // UserContentView's class loader lets the Parcel find that class's CREATOR when unpacking
        // the nested object.
        user_content_view = in.readParcelable(UserContentView.class.getClassLoader());
        file_size = in.readString();
        attemptedScore = in.readString();
        highestScore = in.readString();
        time_spent = in.readString();
        lessonStatus = in.readString();
        is_scorm_attempted = in.readInt();
        // Same byte convention as the three flags above: 1 reads back as true.
        scorm_allow_multiple_attempt = in.readByte()!= 0;
        embed_type = in.readInt();
    }

    /**
     * Framework entry point for rebuilding a MediaModel from a Parcel, such as an Intent extra or
     * fragment arguments.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            // Returns an array of nulls of the given size.
            return new MediaModel[size];
        }
    };
}
