/*
 * Reads and writes rows of content_table through Room. Bulk insert, update and delete go to
 * adapter objects built in the constructor. The download id and download status updates reuse
 * pooled shared statements instead. Every write runs inside its own begin, mark-successful and end
 * transaction bracket. The five readers each acquire a pooled RoomSQLiteQuery, bind any arguments,
 * run it on the same RoomDatabase, then close the cursor and release the query in a finally block.
 * Four of them copy every column onto ContentRecord setters, and three return only rows whose
 * downloadStatusCode is 8.
 */
package com.selvitra.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvitra.database.entity.ContentRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns one set of adapters and shared statements, all tied to the RoomDatabase
 * passed to its constructor.
 */
public final class ContentDaoImpl implements ContentDao {
    /**
     * The database every method runs on: readers query it directly, and writers open and close
     * transactions on it.
     */
    private final RoomDatabase database;
    /**
     * Used only by insertAll, which hands it the whole varargs array in one call.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Used only by delete, through handleMultiple.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Used only by updateAll, through handleMultiple.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Pooled statement behind setDownloadId, acquired before and released after each call.
     */
    private final SharedSQLiteStatement updateDownloadIdStatement;
    /**
     * Pooled statement behind updateDownloadStatus, whose executeUpdateDelete count becomes that
     * method's return value.
     */
    private final SharedSQLiteStatement updateStatusStatement;


    /**
     * Builds every adapter and statement up front and passes each of them this DAO and the same
     * RoomDatabase, so all writes reach the database the readers query.
     */
    public ContentDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new ContentInsertAdapter(this, roomDatabase);
        this.deleteAdapter = new ContentDeleteAdapter(this, roomDatabase);
        this.updateAdapter = new ContentUpdateAdapter(this, roomDatabase);
        this.updateDownloadIdStatement = new ContentDownloadIdQuery(this, roomDatabase);
        this.updateStatusStatement = new ContentDownloadStatusQuery(this, roomDatabase);
    }

    /**
     * setTransactionSuccessful() is reached only when the adapter call returns normally, while endTransaction() in the finally block
     * runs on every path, including when the adapter call throws.
     */
    @Override
    public void insertAll(ContentRecord... contentRecords) {
        this.database.beginTransaction();
        try {
            // All records of one call are written inside the single transaction, and an empty
            // array writes no row.
            this.insertAdapter.insert(contentRecords);
            // If insert throws partway, this line is skipped and endTransaction rolls back every
            // record of the call, not only the one that failed.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Uses the same transaction bracket as insertAll, around updateAdapter.handleMultiple.
     */
    @Override
    public void updateAll(ContentRecord... contentRecords) {
        this.database.beginTransaction();
        try {
            // The row count handleMultiple returns is not used, so updateAll gives the caller no
            // sign of how many rows matched.
            this.updateAdapter.handleMultiple(contentRecords);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the rows whose _id matches, in the same transaction bracket as insertAll. The notes
     * of a deleted row go with it through the notes_table foreign key.
     */
    @Override
    public void delete(ContentRecord... contentRecords) {
        this.database.beginTransaction();
        try {
            // A record whose key matches no row changes nothing and raises no error, so the
            // transaction still commits.
            this.deleteAdapter.handleMultiple(contentRecords);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The statement is taken from updateDownloadIdStatement before beginTransaction() and handed back through
     * release(statement) after endTransaction() in the finally block. Every exit path, including a throw, therefore
     * returns it.
     */
    @Override
    public void setDownloadId(String id, long downloadId) {
        SupportSQLiteStatement statement = this.updateDownloadIdStatement.acquire();
        this.database.beginTransaction();
        try {
            // Index 1 takes downloadId and index 2 takes id, the reverse of the parameter order.
            statement.bindLong(1, downloadId);
            if (id == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, id);
            }
            // The changed-row count is discarded, so a call for an id with no row finishes without
            // any signal.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateDownloadIdStatement.release(statement);
        }
    }

    /**
     * Returns the row whose _id equals id, or null when none matches. A null id binds SQL NULL,
     * and because `_id = NULL` is never true in SQL, that case also returns null.
     */
    @Override
    public ContentRecord getContentById(String id) {
        ContentRecord contentRecord;
        // The second argument is the placeholder count, 1 here. The query object comes from a
        // shared pool, which is why the finally block must release it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from content_table WHERE _id = ? limit 1", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // The query runs directly on the database, outside any transaction.
        Cursor cursor = this.database.query(query);
        try {
            // Column indexes are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent from the
            // result, so a renamed column fails here rather than filling the record with wrong
            // data.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("title");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("description");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("completion_percentage");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("created");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("created_by");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("like");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("like_text");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("base_path");
            int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("end_date");
            int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("content_type_id");
            int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("content_path");
            int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("start_date");
            int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("content_parent");
            int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("trainin_name");
            int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("module_id");
            int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("module_name");
            int columnIndexOrThrow18 = cursor.getColumnIndexOrThrow("trainingId");
            int columnIndexOrThrow19 = cursor.getColumnIndexOrThrow("timeMillis");
            int columnIndexOrThrow20 = cursor.getColumnIndexOrThrow("fileSize");
            int columnIndexOrThrow21 = cursor.getColumnIndexOrThrow("durationOrCount");
            int columnIndexOrThrow22 = cursor.getColumnIndexOrThrow("downloadId");
            int columnIndexOrThrow23 = cursor.getColumnIndexOrThrow("downloadStatus");
            int columnIndexOrThrow24 = cursor.getColumnIndexOrThrow("downloadStatusCode");
            int columnIndexOrThrow25 = cursor.getColumnIndexOrThrow("allow_share");
            // moveToFirst is false on an empty cursor, which leads to the null branch. The limit 1
            // leaves at most one row to read.
            if (cursor.moveToFirst()) {
                ContentRecord record = new ContentRecord();
                record.setId(cursor.getString(columnIndexOrThrow));
                record.setTitle(cursor.getString(columnIndexOrThrow2));
                record.setDescription(cursor.getString(columnIndexOrThrow3));
                record.setCompletionPercentage(cursor.getString(columnIndexOrThrow4));
                record.setCreated(cursor.getString(columnIndexOrThrow5));
                record.setCreatedBy(cursor.getString(columnIndexOrThrow6));
                // timeMillis and downloadId are read with getLong. like, content_parent,
                // downloadStatusCode and allow_share are read with getInt, and every other column
                // with getString.
                record.setLike(cursor.getInt(columnIndexOrThrow7));
                record.setLikeText(cursor.getString(columnIndexOrThrow8));
                record.setBasePath(cursor.getString(columnIndexOrThrow9));
                record.setEndDate(cursor.getString(columnIndexOrThrow10));
                record.setContentTypeId(cursor.getString(columnIndexOrThrow11));
                record.setContentPath(cursor.getString(columnIndexOrThrow12));
                record.setStartDate(cursor.getString(columnIndexOrThrow13));
                // Several columns feed setters named differently from the column: content_parent
                // goes to setContentType, trainin_name to setOwnerName, module_id to setLocalPath,
                // module_name to setDownloadName, trainingId to setOwnerId and durationOrCount to
                // setPageSummary.
                record.setContentType(cursor.getInt(columnIndexOrThrow14));
                record.setOwnerName(cursor.getString(columnIndexOrThrow15));
                record.setLocalPath(cursor.getString(columnIndexOrThrow16));
                record.setDownloadName(cursor.getString(columnIndexOrThrow17));
                record.setOwnerId(cursor.getString(columnIndexOrThrow18));
                record.setTimestamp(cursor.getLong(columnIndexOrThrow19));
                record.setFileSize(cursor.getString(columnIndexOrThrow20));
                record.setPageSummary(cursor.getString(columnIndexOrThrow21));
                record.setDownloadId(cursor.getLong(columnIndexOrThrow22));
                record.setDownloadStatus(cursor.getString(columnIndexOrThrow23));
                record.setDownloadStatusCode(cursor.getInt(columnIndexOrThrow24));
                record.setAllowShare(cursor.getInt(columnIndexOrThrow25));
                contentRecord = record;
            } else {
                contentRecord = null;
            }
            return contentRecord;
        } finally {
            // The cursor is closed before the query goes back to the pool. This happens on every
            // path, including a throw from a column lookup.
            cursor.close();
            query.release();
        }
    }

    /**
     * Binds statusCode, status and downloadId at indexes 1, 2 and 3, which differs from the
     * method's parameter order. The int from executeUpdateDelete() is captured before setTransactionSuccessful(). It is returned
     * only after the finally block has run endTransaction() and handed the statement back.
     */
    @Override
    public int updateDownloadStatus(long downloadId, int statusCode, String status) {
        SupportSQLiteStatement statement = this.updateStatusStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.bindLong(1, statusCode);
            if (status == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, status);
            }
            statement.bindLong(3, downloadId);
            // executeUpdateDelete gives the number of rows changed. When no row matches it is 0,
            // and the transaction still commits with nothing changed.
            int updatedRows = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return updatedRows;
        } finally {
            this.database.endTransaction();
            this.updateStatusStatement.release(statement);
        }
    }

    /**
     * Returns every row whose downloadStatusCode is 8, in whatever order SQLite yields, since the
     * query has no ORDER BY. With no matching rows it returns an empty list, never null.
     */
    @Override
    public List<ContentRecord> getAllContent() {
        // The argument count is 0 because the 8 is written into the SQL text rather than bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_table where downloadStatusCode = 8", 0);
        Cursor cursor = this.database.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("title");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("description");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("completion_percentage");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("created");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("created_by");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("like");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("like_text");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("base_path");
            int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("end_date");
            int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("content_type_id");
            int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("content_path");
            int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("start_date");
            int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("content_parent");
            int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("trainin_name");
            int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("module_id");
            int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("module_name");
            int columnIndexOrThrow18 = cursor.getColumnIndexOrThrow("trainingId");
            int columnIndexOrThrow19 = cursor.getColumnIndexOrThrow("timeMillis");
            int columnIndexOrThrow20 = cursor.getColumnIndexOrThrow("fileSize");
            int columnIndexOrThrow21 = cursor.getColumnIndexOrThrow("durationOrCount");
            int columnIndexOrThrow22 = cursor.getColumnIndexOrThrow("downloadId");
            int columnIndexOrThrow23 = cursor.getColumnIndexOrThrow("downloadStatus");
            int columnIndexOrThrow24 = cursor.getColumnIndexOrThrow("downloadStatusCode");
            int columnIndexOrThrow25 = cursor.getColumnIndexOrThrow("allow_share");
            // The list is presized to the cursor's row count, so 40 matching rows give an initial
            // capacity of 40 and no regrowth in the loop.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext reaches row 0 first and
            // returns false after the last row, which ends the loop.
            while (cursor.moveToNext()) {
                ContentRecord contentRecord = new ContentRecord();
                contentRecord.setId(cursor.getString(columnIndexOrThrow));
                contentRecord.setTitle(cursor.getString(columnIndexOrThrow2));
                contentRecord.setDescription(cursor.getString(columnIndexOrThrow3));
                contentRecord.setCompletionPercentage(cursor.getString(columnIndexOrThrow4));
                contentRecord.setCreated(cursor.getString(columnIndexOrThrow5));
                contentRecord.setCreatedBy(cursor.getString(columnIndexOrThrow6));
                contentRecord.setLike(cursor.getInt(columnIndexOrThrow7));
                contentRecord.setLikeText(cursor.getString(columnIndexOrThrow8));
                contentRecord.setBasePath(cursor.getString(columnIndexOrThrow9));
                contentRecord.setEndDate(cursor.getString(columnIndexOrThrow10));
                contentRecord.setContentTypeId(cursor.getString(columnIndexOrThrow11));
                contentRecord.setContentPath(cursor.getString(columnIndexOrThrow12));
                contentRecord.setStartDate(cursor.getString(columnIndexOrThrow13));
                contentRecord.setContentType(cursor.getInt(columnIndexOrThrow14));
                contentRecord.setOwnerName(cursor.getString(columnIndexOrThrow15));
                contentRecord.setLocalPath(cursor.getString(columnIndexOrThrow16));
                contentRecord.setDownloadName(cursor.getString(columnIndexOrThrow17));
                contentRecord.setOwnerId(cursor.getString(columnIndexOrThrow18));
                contentRecord.setTimestamp(cursor.getLong(columnIndexOrThrow19));
                contentRecord.setFileSize(cursor.getString(columnIndexOrThrow20));
                contentRecord.setPageSummary(cursor.getString(columnIndexOrThrow21));
                contentRecord.setDownloadId(cursor.getLong(columnIndexOrThrow22));
                contentRecord.setDownloadStatus(cursor.getString(columnIndexOrThrow23));
                contentRecord.setDownloadStatusCode(cursor.getInt(columnIndexOrThrow24));
                contentRecord.setAllowShare(cursor.getInt(columnIndexOrThrow25));
                arrayList.add(contentRecord);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns rows whose content_parent equals contentParent and whose downloadStatusCode is 8. It
     * uses the same column mapping as getAllContent, so a schema change has to be repeated in all
     * four mapping blocks.
     */
    @Override
    public List<ContentRecord> getContentByTypeId(int contentParent) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_table where content_parent = ? AND downloadStatusCode = 8", 1);
        // The int parameter is widened to long by bindLong. A primitive has no null case, so no
        // bindNull branch is needed.
        query.bindLong(1, contentParent);
        Cursor cursor = this.database.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("title");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("description");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("completion_percentage");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("created");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("created_by");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("like");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("like_text");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("base_path");
            int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("end_date");
            int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("content_type_id");
            int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("content_path");
            int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("start_date");
            int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("content_parent");
            int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("trainin_name");
            int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("module_id");
            int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("module_name");
            int columnIndexOrThrow18 = cursor.getColumnIndexOrThrow("trainingId");
            int columnIndexOrThrow19 = cursor.getColumnIndexOrThrow("timeMillis");
            int columnIndexOrThrow20 = cursor.getColumnIndexOrThrow("fileSize");
            int columnIndexOrThrow21 = cursor.getColumnIndexOrThrow("durationOrCount");
            int columnIndexOrThrow22 = cursor.getColumnIndexOrThrow("downloadId");
            int columnIndexOrThrow23 = cursor.getColumnIndexOrThrow("downloadStatus");
            int columnIndexOrThrow24 = cursor.getColumnIndexOrThrow("downloadStatusCode");
            int columnIndexOrThrow25 = cursor.getColumnIndexOrThrow("allow_share");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ContentRecord contentRecord = new ContentRecord();
                contentRecord.setId(cursor.getString(columnIndexOrThrow));
                contentRecord.setTitle(cursor.getString(columnIndexOrThrow2));
                contentRecord.setDescription(cursor.getString(columnIndexOrThrow3));
                contentRecord.setCompletionPercentage(cursor.getString(columnIndexOrThrow4));
                contentRecord.setCreated(cursor.getString(columnIndexOrThrow5));
                contentRecord.setCreatedBy(cursor.getString(columnIndexOrThrow6));
                contentRecord.setLike(cursor.getInt(columnIndexOrThrow7));
                contentRecord.setLikeText(cursor.getString(columnIndexOrThrow8));
                contentRecord.setBasePath(cursor.getString(columnIndexOrThrow9));
                contentRecord.setEndDate(cursor.getString(columnIndexOrThrow10));
                contentRecord.setContentTypeId(cursor.getString(columnIndexOrThrow11));
                contentRecord.setContentPath(cursor.getString(columnIndexOrThrow12));
                contentRecord.setStartDate(cursor.getString(columnIndexOrThrow13));
                contentRecord.setContentType(cursor.getInt(columnIndexOrThrow14));
                contentRecord.setOwnerName(cursor.getString(columnIndexOrThrow15));
                contentRecord.setLocalPath(cursor.getString(columnIndexOrThrow16));
                contentRecord.setDownloadName(cursor.getString(columnIndexOrThrow17));
                contentRecord.setOwnerId(cursor.getString(columnIndexOrThrow18));
                contentRecord.setTimestamp(cursor.getLong(columnIndexOrThrow19));
                contentRecord.setFileSize(cursor.getString(columnIndexOrThrow20));
                contentRecord.setPageSummary(cursor.getString(columnIndexOrThrow21));
                contentRecord.setDownloadId(cursor.getLong(columnIndexOrThrow22));
                contentRecord.setDownloadStatus(cursor.getString(columnIndexOrThrow23));
                contentRecord.setDownloadStatusCode(cursor.getInt(columnIndexOrThrow24));
                contentRecord.setAllowShare(cursor.getInt(columnIndexOrThrow25));
                arrayList.add(contentRecord);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Filters on trainingId and downloadStatusCode 8. A null trainingId binds NULL, which
     * `trainingId = NULL` never matches, so that case returns an empty list.
     */
    @Override
    public List<ContentRecord> getContentByTrainingId(String trainingId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_table where trainingId = ? AND downloadStatusCode = 8", 1);
        if (trainingId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, trainingId);
        }
        Cursor cursor = this.database.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("title");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("description");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("completion_percentage");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("created");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("created_by");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("like");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("like_text");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("base_path");
            int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("end_date");
            int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("content_type_id");
            int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("content_path");
            int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("start_date");
            int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("content_parent");
            int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("trainin_name");
            int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("module_id");
            int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("module_name");
            int columnIndexOrThrow18 = cursor.getColumnIndexOrThrow("trainingId");
            int columnIndexOrThrow19 = cursor.getColumnIndexOrThrow("timeMillis");
            int columnIndexOrThrow20 = cursor.getColumnIndexOrThrow("fileSize");
            int columnIndexOrThrow21 = cursor.getColumnIndexOrThrow("durationOrCount");
            int columnIndexOrThrow22 = cursor.getColumnIndexOrThrow("downloadId");
            int columnIndexOrThrow23 = cursor.getColumnIndexOrThrow("downloadStatus");
            int columnIndexOrThrow24 = cursor.getColumnIndexOrThrow("downloadStatusCode");
            int columnIndexOrThrow25 = cursor.getColumnIndexOrThrow("allow_share");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ContentRecord contentRecord = new ContentRecord();
                contentRecord.setId(cursor.getString(columnIndexOrThrow));
                contentRecord.setTitle(cursor.getString(columnIndexOrThrow2));
                contentRecord.setDescription(cursor.getString(columnIndexOrThrow3));
                contentRecord.setCompletionPercentage(cursor.getString(columnIndexOrThrow4));
                contentRecord.setCreated(cursor.getString(columnIndexOrThrow5));
                contentRecord.setCreatedBy(cursor.getString(columnIndexOrThrow6));
                contentRecord.setLike(cursor.getInt(columnIndexOrThrow7));
                contentRecord.setLikeText(cursor.getString(columnIndexOrThrow8));
                contentRecord.setBasePath(cursor.getString(columnIndexOrThrow9));
                contentRecord.setEndDate(cursor.getString(columnIndexOrThrow10));
                contentRecord.setContentTypeId(cursor.getString(columnIndexOrThrow11));
                contentRecord.setContentPath(cursor.getString(columnIndexOrThrow12));
                contentRecord.setStartDate(cursor.getString(columnIndexOrThrow13));
                contentRecord.setContentType(cursor.getInt(columnIndexOrThrow14));
                contentRecord.setOwnerName(cursor.getString(columnIndexOrThrow15));
                contentRecord.setLocalPath(cursor.getString(columnIndexOrThrow16));
                contentRecord.setDownloadName(cursor.getString(columnIndexOrThrow17));
                contentRecord.setOwnerId(cursor.getString(columnIndexOrThrow18));
                contentRecord.setTimestamp(cursor.getLong(columnIndexOrThrow19));
                contentRecord.setFileSize(cursor.getString(columnIndexOrThrow20));
                contentRecord.setPageSummary(cursor.getString(columnIndexOrThrow21));
                contentRecord.setDownloadId(cursor.getLong(columnIndexOrThrow22));
                contentRecord.setDownloadStatus(cursor.getString(columnIndexOrThrow23));
                contentRecord.setDownloadStatusCode(cursor.getInt(columnIndexOrThrow24));
                contentRecord.setAllowShare(cursor.getInt(columnIndexOrThrow25));
                arrayList.add(contentRecord);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Selects only _id, so the String returned is the _id of the first row whose downloadId
     * matches, or null when no row does.
     */
    @Override
    public String getContentPath(long downloadId) {
        String id;
        // There is no limit clause. If several rows share the downloadId, moveToFirst takes
        // whichever SQLite returns first, and the rest are ignored.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _id from content_table WHERE downloadId = ?", 1);
        query.bindLong(1, downloadId);
        Cursor cursor = this.database.query(query);
        try {
            if (cursor.moveToFirst()) {
                // Index 0 is _id, the only selected column, so no lookup by name is needed.
                id = cursor.getString(0);
            } else {
                id = null;
            }
            return id;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
