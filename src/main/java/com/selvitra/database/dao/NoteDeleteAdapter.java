/*
 * Deletes notes_table rows by _id. createQuery supplies a one-placeholder DELETE, and bind fills
 * it from each record's id, binding SQL NULL for a null id, which matches no row.
 */
package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvitra.database.entity.NoteRecord;

class NoteDeleteAdapter extends EntityDeletionOrUpdateAdapter<NoteRecord> {

    final NoteDaoImpl database;

    NoteDeleteAdapter(NoteDaoImpl noteDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = noteDaoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `notes_table` WHERE `_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, NoteRecord noteRecord) {
        if (noteRecord.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, noteRecord.getId());
        }
    }
}
