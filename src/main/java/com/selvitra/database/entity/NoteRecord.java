/*
 * Holds one notes_table row. NoteDaoImpl fills it column by column from a cursor, and
 * NoteEntityMapper builds it from a NoteDataModel's notes.
 */
package com.selvitra.database.entity;

public class NoteRecord {

    /**
     * Read from the "_id" column as text.
     */
    private String id;
    private String contentPath;
    /**
     * Links the note to its parent content; getNotesByContentId and deleteById select rows by this
     * value.
     */
    private String contentId;
    private long downloadId;
    private String downloadStatus;
    private int downloadStatusCode;

    public String getContentId()
    {
        return contentId;
    }

    public String getContentPath()
    {
        return contentPath;
    }

    public long getDownloadId()
    {
        return downloadId;
    }

    public String getDownloadStatus()
    {
        return downloadStatus;
    }

    public int getDownloadStatusCode()
    {
        return downloadStatusCode;
    }

    public String getId()
    {
        return id;
    }

    public void setContentId(String s)
    {
        contentId = s;
    }

    public void setContentPath(String s)
    {
        contentPath = s;
    }

    public void setDownloadId(long l)
    {
        downloadId = l;
    }

    public void setDownloadStatus(String s)
    {
        downloadStatus = s;
    }

    public void setDownloadStatusCode(int i)
    {
        downloadStatusCode = i;
    }

    public void setId(String s)
    {
        id = s;
    }
}
