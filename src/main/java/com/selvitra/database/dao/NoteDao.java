/*
 * Declares the note operations: bulk insert, listing by content id, deleting by id, and setting a
 * note's download id or a download's status.
 */
package com.selvitra.database.dao;

import com.selvitra.database.entity.NoteRecord;

import java.util.List;

public interface NoteDao {
    void insert(NoteRecord... noteRecords);

    /**
     * method to get the list of notes
     */
    List<NoteRecord> getNotesByContentId(String contentId);

    void deleteById(String recordId);

    void updateDownloadId(String noteId, long downloadId);

    int updateStatus(long downloadId, int downloadStatusCode, String downloadStatus);
}
