package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.j;

class NoteDownloadIdUpdateQuery extends j {
    final NoteDaoImpl  database;

    NoteDownloadIdUpdateQuery(NoteDaoImpl noteDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = noteDaoImpl;
    }

    /**
     * Callers bind downloadId at index 1 and the note _id at index 2.
     */
    @Override
    public String c() {
        return "UPDATE notes_table SET downloadId = ? WHERE _id = ?";
    }
}
