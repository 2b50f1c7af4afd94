/*
 * Collects a display name, one representative ContentRecord and running counts of notes and videos
 * for a library group. Counts start at zero and change only through the increment methods.
 */
package app.library.model;

import com.selvitra.database.entity.ContentRecord;

public class LibraryItem {

    private String name;
    private int noteCount, videoCount;
    private ContentRecord content;

    public void setName(String name) {
        this.name = name;
    }

    public void incrementVideoCount() {
        videoCount++;
    }

    public ContentRecord getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setContent(ContentRecord content) {
        this.content = content;
    }

    public void incrementNoteCount() {
        noteCount++;
    }
}
