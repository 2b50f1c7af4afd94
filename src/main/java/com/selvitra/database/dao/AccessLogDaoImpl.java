/*
 * Implements AccessLogDao on a RoomDatabase, keeping access-log rows in access_log_table. The
 * constructor builds one adapter or shared statement per write operation, all bound to the same
 * database. insert and markSynced run their statements inside a transaction, while getUnsynced
 * reads rows with synced = 0 straight into DownloadItem objects. A caller writes entries with
 * insert, fetches pending ones with getUnsynced, and flags each as sent by passing its id to
 * markSynced.
 */
package com.selvitra.database.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.selvitra.database.entity.DownloadItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessLogDaoImpl implements AccessLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter accessLogInsertAdapter;

  private final EntityDeletionOrUpdateAdapter accessLogDeleteAdapter;

  private final EntityDeletionOrUpdateAdapter accessLogUpdateAdapter;

  private final SharedSQLiteStatement markSyncedStatement;

  private final SharedSQLiteStatement deleteSyncedStatement;

  // All five helpers take this DAO and the same __db, so their statements run on the database
  // whose transactions the methods below open.
  public AccessLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.accessLogInsertAdapter = new AccessLogInsertAdapter(this, __db);
    this.accessLogDeleteAdapter = new AccessLogDeleteAdapter(this, __db);
    this.accessLogUpdateAdapter = new AccessLogUpdateAdapter(this, __db);
    this.markSyncedStatement = new AccessLogMarkSyncedQuery(this, __db);
    this.deleteSyncedStatement = new AccessLogDeleteSyncedQuery(this, __db);
  }

  // Every item is written in one transaction: if any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back the rows already written, so a call stores either all
  // items or none. Calling it with no items writes nothing.
  @Override
  public void insert(DownloadItem... accessLogs) {
    __db.beginTransaction();
    try {
      // __db.endTransaction() sits in finally so it runs even when this insert throws.
      accessLogInsertAdapter.insert(accessLogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets synced to 1 on the row whose id equals the argument; for example, markSynced(7) runs the
  // UPDATE with 7 bound to the id. An id with no row changes nothing and raises no error, because
  // the affected-row count from executeUpdateDelete is ignored.
  @Override
  public void markSynced(int id) {
    // Obtained before __db.beginTransaction() and passed to markSyncedStatement.release() in the finally block after
    // __db.endTransaction(), so that call happens even if the update throws.
    final SupportSQLiteStatement _stmt = markSyncedStatement.acquire();
    __db.beginTransaction();
    try {
      // Parameter positions are 1-based, so 1 is the single ? in the UPDATE.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      markSyncedStatement.release(_stmt);
    }
  }

  // Returns a new list of every row with synced = 0, in cursor order. If there are no pending
  // rows, the list is empty rather than null. The cursor and the pooled query are released in
  // finally even if a column lookup throws.
  @Override
  public List<DownloadItem> getUnsynced() {
    final String _sql = "SELECT * FROM access_log_table where synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails before any row is read if the table lacks any of these five
      // columns.
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfAccessDuration = _cursor.getColumnIndexOrThrow("access_duration");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("content_type");
      final int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("synced");
      // getCount is known before iteration, so presizing the list avoids regrowth.
      final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadItem _item;
        // Columns map to fields in the same order AccessLogInsertAdapter binds them: id to
        // version, content_id to path, access_duration to name, content_type to progress and
        // synced to size. A row read here and inserted again therefore keeps its values.
        _item = new DownloadItem();
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.version = _tmpVersion;
        final String _tmpContent_id;
        _tmpContent_id = _cursor.getString(_cursorIndexOfContentId);
        _item.setPath(_tmpContent_id);
        final String _tmpAccess_duration;
        _tmpAccess_duration = _cursor.getString(_cursorIndexOfAccessDuration);
        _item.setName(_tmpAccess_duration);
        final int _tmpContent_type;
        _tmpContent_type = _cursor.getInt(_cursorIndexOfContentType);
        _item.setProgress(_tmpContent_type);
        final int _tmpSynced;
        _tmpSynced = _cursor.getInt(_cursorIndexOfSynced);
        _item.setSize(_tmpSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
