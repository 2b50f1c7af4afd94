/*
 * Supplies the reusable UPDATE that sets downloadId on the notes_table row with a given _id. The
 * downloadId placeholder comes first and the _id second.
 */
package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NoteDownloadIdUpdateQuery extends SharedSQLiteStatement {
    final NoteDaoImpl  database;

    NoteDownloadIdUpdateQuery(NoteDaoImpl noteDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = noteDaoImpl;
    }

    @Override
    public String createQuery() {
        return "UPDATE notes_table SET downloadId = ? WHERE _id = ?";
    }
}
