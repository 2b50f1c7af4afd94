package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.b_2;

import a.o.a.f;

import com.selvitra.database.entity.NoteRecord;

class NoteUpdateAdapter extends b_2<NoteRecord> {
    final NoteDaoImpl database;

    NoteUpdateAdapter(NoteDaoImpl noteDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = noteDaoImpl;
    }

    /**
     * UPDATE OR ABORT stops this statement on a constraint conflict rather than replacing rows.
     */
    @Override
    public String c() {
        return "UPDATE OR ABORT `notes_table` SET `_id` = ?,`content_path` = ?,`content_id` = ?,`downloadId` = ?," +
                "`downloadStatus` = ?,`downloadStatusCode` = ? WHERE `_id` = ?";
    }

    /**
     * getId is bound twice, at 1 as the new _id and at 7 in the WHERE clause, so the row key never
     * changes through this update. Indexes 1 to 6 follow the SET order in c().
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
        if (noteRecord.getId() == null) {
            statement.a(7);
        } else {
            statement.a(7, noteRecord.getId());
        }
    }
}
