/*
 * Writes NoteRecord objects into notes_table. createQuery gives a six-column INSERT OR REPLACE,
 * and bind maps one record onto its placeholders. Room's insertion adapter compiles the statement
 * and calls bind once for each record it inserts.
 */
package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvitra.database.entity.NoteRecord;

class NoteInsertAdapter extends EntityInsertionAdapter<NoteRecord> {
    final NoteDaoImpl  database;

    NoteInsertAdapter(NoteDaoImpl noteDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = noteDaoImpl;
    }

    /**
     * OR REPLACE means a record whose _id already exists replaces the old row instead of failing.
     * Inserting the same note twice therefore leaves one row holding the second call's values.
     */
    @Override
    public String createQuery() {
        return
                "INSERT OR REPLACE INTO `notes_table`" +
                        "(`_id`,`content_path`,`content_id`,`downloadId`,`downloadStatus`,`downloadStatusCode`) " +
                        "VALUES (?,?,?,?,?,?)";

    }

    /**
     * Indexes 1 to 6 follow the column list in createQuery(). Null strings take the bindNull(index)
     * form, while downloadId and downloadStatusCode are bound without a null check.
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
    }
}
