package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.b_2;

import a.o.a.f;

import com.selvitra.database.entity.NoteRecord;

class NoteDeleteAdapter extends b_2<NoteRecord> {

    final NoteDaoImpl database;

    NoteDeleteAdapter(NoteDaoImpl noteDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = noteDaoImpl;
    }

    /**
     * Only _id takes part in the match; every other field of the passed NoteRecord is ignored.
     */
    @Override
    public String c() {
        return "DELETE FROM `notes_table` WHERE `_id` = ?";
    }

    @Override
    public void a(f statement, NoteRecord noteRecord) {
        if (noteRecord.getId() == null) {
            statement.a(1);
        } else {
            statement.a(1, noteRecord.getId());
        }
    }
}
