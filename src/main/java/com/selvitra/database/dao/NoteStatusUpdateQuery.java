/*
 * Supplies the reusable UPDATE that sets downloadStatusCode and downloadStatus on every
 * notes_table row with a matching downloadId. The placeholders run code, status, downloadId, so
 * one call may change several rows.
 */
package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NoteStatusUpdateQuery extends SharedSQLiteStatement {
    final NoteDaoImpl  database;

    NoteStatusUpdateQuery(NoteDaoImpl noteDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = noteDaoImpl;
    }

    @Override
    public String createQuery() {
        return "UPDATE notes_table SET downloadStatusCode = ?, downloadStatus = ? WHERE downloadId = ?";
    }

}
