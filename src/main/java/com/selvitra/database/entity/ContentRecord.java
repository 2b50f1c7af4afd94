/*
 * Holds one content item's metadata as plain mutable fields, each with a setter and a getter.
 * ContentEntityMapper.toEntity fills it from a NoteDataModel or a MediaModel, and toNoteDataModel
 * reads it back. It does no validation, so any String may be null and numbers default to zero.
 * Flags such as allowShare are stored as ints rather than booleans. The values follow the mapper's
 * conventions, so a change in what a field means has to be matched in both mapping directions.
 */
package com.selvitra.database.entity;

/**
 * Use this class to store Content row
 */

public class ContentRecord {

    /**
     * Only the NoteDataModel mapping sets basePath and completionPercentage; the MediaModel
     * mapping leaves both null.
     */
    private String basePath;
    private String completionPercentage;
    /**
     * toNoteDataModel keeps only the text after the last '/' of this value and resolves it against
     * a local directory, so a null value makes that call throw.
     */
    private String contentPath;
    private String contentTypeId;
    private String created;
    private String createdBy;
    private String description;
    private String endDate;
    /**
     * Only the MediaModel mapping sets startDate; the NoteDataModel mapping leaves it null.
     */
    private String startDate;
    private String fileSize;
    private String id;
    private int like;
    private String likeText;
    /**
     * ContentEntityMapper stores its downloadId argument here rather than a file path, and
     * toNoteDataModel never reads it back.
     */
    private String localPath;
    private String downloadName;
    private String title;
    /**
     * Both mapper overloads fill ownerName and ownerId from the session user when contentType is
     * 2, and with empty strings otherwise.
     */
    private String ownerName;
    private String ownerId;
    /**
     * Neither mapper sets downloadStatus, downloadStatusCode or downloadId, so they stay null or 0
     * until a caller sets them.
     */
    private String downloadStatus;
    private int downloadStatusCode;
    private long downloadId;
    /**
     * Set to System.currentTimeMillis() when the mapper builds the record, not when the content
     * itself was created.
     */
    private long timestamp;
    /**
     * Display text such as "3 Pages". It is derived from the note count for NoteDataModel input
     * and passed in by the caller for MediaModel input.
     */
    private String pageSummary;
    /**
     * 1 means sharing is allowed and 0 means it is not; toNoteDataModel treats only exactly 1 as
     * true.
     */
    private int allowShare;

    /**
     * A value of 2 marks content whose owner is the signed-in user.
     */
    private int contentType;

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setCompletionPercentage(String completionPercentage)
    {
        this.completionPercentage = completionPercentage;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeText(String likeText) {
        this.likeText = likeText;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public void setPageSummary(String pageSummary) {
        this.pageSummary = pageSummary;
    }

    public void setDownloadStatusCode(int downloadStatusCode) {
        this.downloadStatusCode = downloadStatusCode;
    }

    public void setContentTypeId(String contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public void setAllowShare(int allowShare)
    {
        this.allowShare = allowShare;
    }

    /*
     ** GETTERS
     */

    public String getBasePath() {
        return basePath;
    }

    public String getCompletionPercentage()
    {
        return completionPercentage;
    }

    public int getLike()
    {
        return like;
    }

    public String getCreated()
    {
        return created;
    }

    public String getCreatedBy()
    {
        return createdBy;
    }

    public String getDescription()
    {
        return description;
    }

    public String getEndDate()
    {
        return endDate;
    }

    public String getFileSize()
    {
        return fileSize;
    }

    public String getId()
    {
        return id;
    }

    public String getLikeText()
    {
        return likeText;
    }

    public String getDownloadName()
    {
        return downloadName;
    }

    public String getTitle()
    {
        return title;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentPath() {
        return contentPath;
    }

    public String getPageSummary() {
        return pageSummary;
    }

    public int getDownloadStatusCode() {
        return downloadStatusCode;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public int getAllowShare() {
        return allowShare;
    }
}
