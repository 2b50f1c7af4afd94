/*
 * Supplies the SQL for a shared Room statement that deletes every notes_table row whose content_id
 * equals the single bound parameter; NoteDaoImpl.deleteById binds and runs it.
 */
package com.selvitra.database.dao;

import androidx.room.RoomDatabase;

class DeleteByContentIdStatement extends androidx.room.SharedSQLiteStatement {

    final NoteDaoImpl noteDao;

    DeleteByContentIdStatement(NoteDaoImpl noteDaoImpl, RoomDatabase roomdatabase)
    {
        super(roomdatabase);
        noteDao = noteDaoImpl;
    }

    @Override
    public String createQuery()
    {
        return "DELETE FROM notes_table WHERE content_id = ?";
    }
}
