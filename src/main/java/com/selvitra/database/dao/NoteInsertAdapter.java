package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.c;

import a.o.a.f;

import com.selvitra.database.entity.NoteRecord;

class NoteInsertAdapter extends c<NoteRecord> {
    final NoteDaoImpl  database;

    NoteInsertAdapter(NoteDaoImpl noteDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = noteDaoImpl;
    }

    /**
     * INSERT OR REPLACE removes a row that conflicts on a unique or primary key and inserts the
     * new one. Inserting a note that already exists overwrites it instead of failing.
     */
    @Override
    public String c() {
        return
                "INSERT OR REPLACE INTO `notes_table`" +
                        "(`_id`,`content_path`,`content_id`,`downloadId`,`downloadStatus`,`downloadStatusCode`) " +
                        "VALUES (?,?,?,?,?,?)";

    }

    /**
     * Indexes 1 to 6 follow the column list in c(). Null strings take the one-argument a(index)
     * form, while downloadId and downloadStatusCode are bound without a null check.
     */
    @Override
    public void a(f statement, NoteRecord noteRecord) {
        if (noteRecord.getId() == null) {
            statement.a(1);
        } else {
            statement.a(1, noteRecord.getId());
        }
        if (noteRecord.getContentPath() == null) {
            statement.a(2);
        } else {
            statement.a(2, noteRecord.getContentPath());
        }
        if (noteRecord.getContentId() == null) {
            statement.a(3);
        } else {
            statement.a(3, noteRecord.getContentId());
        }
        statement.a(4, noteRecord.getDownloadId());
        if (noteRecord.getDownloadStatus() == null) {
            statement.a(5);
        } else {
            statement.a(5, noteRecord.getDownloadStatus());
        }
        statement.a(6, noteRecord.getDownloadStatusCode());
    }
}
