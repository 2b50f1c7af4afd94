package com.selvitra.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.selvitra.database.entity.NoteRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write method calls database.b() and database.j() inside try, with database.d() in finally,
 * so d() runs even when binding or execution throws.
 */
public final class NoteDaoImpl implements NoteDao {

    private final androidx.room.b_2 deleteAdapter;
    private final RoomDatabase database;
    private final androidx.room.c insertAdapter;
    private final androidx.room.b_2 updateAdapter;
    private final androidx.room.j updateDownloadIdStatement;
    private final androidx.room.j updateStatusStatement;
    private final androidx.room.j deleteStatement;

    public NoteDaoImpl(RoomDatabase roomdatabase)
    {
        database = roomdatabase;
        insertAdapter = new InsertAdapter(this, roomdatabase);
        updateAdapter = new UpdateAdapter(this, roomdatabase);
        deleteAdapter = new DeleteAdapter(this, roomdatabase);
        updateDownloadIdStatement = new UpdateDownloadIdStatement(this, roomdatabase);
        updateStatusStatement = new UpdateStatusStatement(this, roomdatabase);
        deleteStatement = new DeleteByContentIdStatement(this, roomdatabase);
    }

    @Override
    public void deleteById(String contentId)
    {
        a.o.a.f statement = deleteStatement.a();
        database.b();
        try
        {
            // Position 1 is the only placeholder in DeleteByContentIdStatement, so no other index
            // may be bound here.
            if (contentId == null)
                statement.a(1);
            else
                statement.a(1, contentId);
            statement.a();
            database.j();
        }
        finally
        {
            database.d();
            // This runs in finally, after database.d(), so the statement is passed back on both
            // the success and the failure path.
            deleteStatement.a(statement);
        }
    }

    @Override
    public List<NoteRecord> getNotesByContentId(String contentId)
    {
        // The second argument, 1, is the placeholder count, and it must match the single '?' in
        // the SQL.
        androidx.room.i query = androidx.room.i.a("SELECT * FROM notes_table WHERE content_id=?", 1);
        if (contentId == null)
            query.a(1);
        else
            query.a(1, contentId);
        Cursor cursor = database.a(query);
        List<NoteRecord> arraylist;
        try
        {
            // Indexes are looked up once, before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException if a named column is absent.
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int contentPathColumn = cursor.getColumnIndexOrThrow("content_path");
            int contentIdColumn = cursor.getColumnIndexOrThrow("content_id");
            int downloadIdColumn = cursor.getColumnIndexOrThrow("downloadId");
            int downloadStatusColumn = cursor.getColumnIndexOrThrow("downloadStatus");
            int downloadStatusCodeColumn = cursor.getColumnIndexOrThrow("downloadStatusCode");
            // When no rows match, an empty list is returned, never null.
            arraylist = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext())
            {
                NoteRecord noterecord = new NoteRecord();
                noterecord.setId(cursor.getString(idColumn));
                noterecord.setContentPath(cursor.getString(contentPathColumn));
                noterecord.setContentId(cursor.getString(contentIdColumn));
                noterecord.setDownloadId(cursor.getLong(downloadIdColumn));
                noterecord.setDownloadStatus(cursor.getString(downloadStatusColumn));
                noterecord.setDownloadStatusCode(cursor.getInt(downloadStatusCodeColumn));
                arraylist.add(noterecord);
            }
        }
        finally
        {
            // The cursor is closed in finally so it is released even when a read or setter throws.
            cursor.close();
            query.d();
        }
        return arraylist;
    }

    @Override
    public void insert(NoteRecord... noterecords)
    {
        database.b();
        try
        {
            // The whole varargs array goes through one call. If it throws, database.j() is
            // skipped.
            insertAdapter.a(noterecords);
            database.j();
        }
        finally
        {
            database.d();
        }
    }

    @Override
    public void updateDownloadId(String id, long downloadId)
    {
        a.o.a.f statement = updateDownloadIdStatement.a();
        database.b();
        try
        {
            // The bind order is downloadId at 1, then id at 2. It must follow the placeholder
            // order of updateDownloadIdStatement's SQL.
            statement.a(1, downloadId);
            if (id == null)
                statement.a(2);
            else
                statement.a(2, id);
            statement.a();
            database.j();
        }
        finally
        {
            database.d();
            updateDownloadIdStatement.a(statement);
        }
    }

    @Override
    public int updateStatus(long downloadId, int statusCode, String status)
    {
        a.o.a.f statement = updateStatusStatement.a();
        database.b();
        // The value is widened to long for binding. Every int fits, so no value changes.
        long statusCodeValue = statusCode;
        int updatedRows;
        try
        {
            // Positions 1 to 3 are status code, status text, then downloadId, following the
            // placeholder order of updateStatusStatement's SQL.
            statement.a(1, statusCodeValue);
            if (status == null)
                statement.a(2);
            else
                statement.a(2, status);
            statement.a(3, downloadId);
            updatedRows = statement.a();
            database.j();
        }
        finally
        {
            database.d();
            updateStatusStatement.a(statement);
        }
        return updatedRows;
    }
}
