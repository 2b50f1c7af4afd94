/*
 * Rewrites whole notes_table rows from NoteRecord objects. createQuery sets all six columns of the
 * row whose _id matches, and bind fills the seven placeholders from one record. Room's update
 * adapter runs the statement once for each record it is given.
 */
package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvitra.database.entity.NoteRecord;

class NoteUpdateAdapter extends EntityDeletionOrUpdateAdapter<NoteRecord> {
    final NoteDaoImpl database;

    NoteUpdateAdapter(NoteDaoImpl noteDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = noteDaoImpl;
    }

    /**
     * OR ABORT makes a constraint violation stop this statement, undo its own change and raise an
     * error. Earlier statements in an enclosing transaction stay in place until that transaction
     * ends.
     */
    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `notes_table` SET `_id` = ?,`content_path` = ?,`content_id` = ?,`downloadId` = ?," +
                "`downloadStatus` = ?,`downloadStatusCode` = ? WHERE `_id` = ?";
    }

    /**
     * getId is bound twice, at 1 as the new _id and at 7 in the WHERE clause, so the row key never
     * changes through this update. Indexes 1 to 6 follow the SET order in createQuery().
     */
    @Override
    public void bind(SupportSQLiteStatement statement, NoteRecord noteRecord) {
        if (noteRecord.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, noteRecord.getId());
        }
        if (noteRecord.getContentPath() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, noteRecord.getContentPath());
        }
        if (noteRecord.getContentId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, noteRecord.getContentId());
        }
        statement.bindLong(4, noteRecord.getDownloadId());
        if (noteRecord.getDownloadStatus() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, noteRecord.getDownloadStatus());
        }
        statement.bindLong(6, noteRecord.getDownloadStatusCode());
        // A record with a null id binds NULL in the WHERE clause, and `_id = NULL` matches no row,
        // so that update changes nothing.
        if (noteRecord.getId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, noteRecord.getId());
        }
    }
}
