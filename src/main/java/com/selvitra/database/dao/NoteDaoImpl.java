/*
 * Reads and writes notes_table rows as NoteRecord objects on one RoomDatabase. The constructor
 * builds one adapter or shared statement per write operation and keeps them for the DAO's
 * lifetime. Each write acquires its statement, binds parameters by position, runs it inside a
 * transaction and then releases it. The single read binds a pooled RoomSQLiteQuery and maps each
 * cursor row by column name into a new NoteRecord. It closes the cursor and frees the query
 * whether or not mapping throws.
 */
package com.selvitra.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.selvitra.database.entity.NoteRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write method calls database.beginTransaction() and database.setTransactionSuccessful() inside try, with database.endTransaction() in finally,
 * so endTransaction() runs even when binding or execution throws.
 */
public final class NoteDaoImpl implements NoteDao {

    private final androidx.room.EntityDeletionOrUpdateAdapter deleteAdapter;
    private final RoomDatabase database;
    private final androidx.room.EntityInsertionAdapter insertAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter updateAdapter;
    private final androidx.room.SharedSQLiteStatement updateDownloadIdStatement;
    private final androidx.room.SharedSQLiteStatement updateStatusStatement;
    private final androidx.room.SharedSQLiteStatement deleteStatement;

    /**
     * The helpers are created once here and reused by every later call, so all writes through this
     * DAO share the same statement objects.
     */
    public NoteDaoImpl(RoomDatabase roomdatabase)
    {
        database = roomdatabase;
        insertAdapter = new NoteInsertAdapter(this, roomdatabase);
        updateAdapter = new NoteUpdateAdapter(this, roomdatabase);
        deleteAdapter = new NoteDeleteAdapter(this, roomdatabase);
        updateDownloadIdStatement = new NoteDownloadIdUpdateQuery(this, roomdatabase);
        updateStatusStatement = new NoteStatusUpdateQuery(this, roomdatabase);
        deleteStatement = new DeleteByContentIdStatement(this, roomdatabase);
    }

    @Override
    public void deleteById(String contentId)
    {
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteStatement.acquire();
        database.beginTransaction();
        try
        {
            // A null id is bound as SQL NULL; since content_id = NULL is never true in SQL, the
            // delete then removes no rows.
            if (contentId == null)
                statement.bindNull(1);
            else
                statement.bindString(1, contentId);
            // The deleted-row count from executeUpdateDelete() is not returned, so deleting an id
            // that has no rows finishes without error.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
            // This runs in finally, after database.endTransaction(), so the statement is passed back on both
            // the success and the failure path.
            deleteStatement.release(statement);
        }
    }

    @Override
    public List<NoteRecord> getNotesByContentId(String contentId)
    {
        // Takes a pooled query sized for one argument; release() in the finally block hands it
        // back to Room's pool, so it is not touched after that.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM notes_table WHERE content_id=?", 1);
        // Null binds SQL NULL, which matches no row, so the method then returns an empty list.
        if (contentId == null)
            query.bindNull(1);
        else
            query.bindString(1, contentId);
        Cursor cursor = database.query(query);
        List<NoteRecord> arraylist;
        try
        {
            // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing, and the finally block still
            // closes the cursor.
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int contentPathColumn = cursor.getColumnIndexOrThrow("content_path");
            int contentIdColumn = cursor.getColumnIndexOrThrow("content_id");
            int downloadIdColumn = cursor.getColumnIndexOrThrow("downloadId");
            int downloadStatusColumn = cursor.getColumnIndexOrThrow("downloadStatus");
            int downloadStatusCodeColumn = cursor.getColumnIndexOrThrow("downloadStatusCode");
            // The list is pre-sized to the row count; with no matches the loop never runs and an
            // empty, non-null list is returned.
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
            cursor.close();
            query.release();
        }
        return arraylist;
    }

    @Override
    public void insert(NoteRecord... noterecords)
    {
        database.beginTransaction();
        try
        {
            // The whole varargs array goes through one call. If it throws, database.setTransactionSuccessful() is
            // skipped.
            insertAdapter.insert(noterecords);
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
    }

    @Override
    public void updateDownloadId(String id, long downloadId)
    {
        // Binds downloadId at position 1 and the row id at position 2; the placeholders in
        // NoteDownloadIdUpdateQuery's SQL are matched by these positions.
        androidx.sqlite.db.SupportSQLiteStatement statement = updateDownloadIdStatement.acquire();
        database.beginTransaction();
        try
        {
            statement.bindLong(1, downloadId);
            if (id == null)
                statement.bindNull(2);
            else
                statement.bindString(2, id);
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
            updateDownloadIdStatement.release(statement);
        }
    }

    @Override
    public int updateStatus(long downloadId, int statusCode, String status)
    {
        androidx.sqlite.db.SupportSQLiteStatement statement = updateStatusStatement.acquire();
        database.beginTransaction();
        // statusCode is widened to long because integers are bound through bindLong; every int
        // value fits.
        long statusCodeValue = statusCode;
        int updatedRows;
        try
        {
            // Positions are status code, then status text, then downloadId, matched in that order
            // to NoteStatusUpdateQuery's placeholders.
            statement.bindLong(1, statusCodeValue);
            if (status == null)
                statement.bindNull(2);
            else
                statement.bindString(2, status);
            statement.bindLong(3, downloadId);
            // This is the number of rows changed, for example 0 when no row has this downloadId;
            // it is returned only if nothing above throws.
            updatedRows = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
            updateStatusStatement.release(statement);
        }
        return updatedRows;
    }
}
