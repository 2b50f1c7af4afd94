package com.selvitra.database.dao;

import android.database.Cursor;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;
import androidx.room.c;
import androidx.room.i;
import androidx.room.j;

import com.selvitra.database.entity.DownloadItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessLogDaoImpl implements AccessLogDao {
  private final RoomDatabase __db;

  private final c accessLogInsertAdapter;

  private final b_2 accessLogDeleteAdapter;

  private final b_2 accessLogUpdateAdapter;

  private final j markSyncedStatement;

  private final j deleteSyncedStatement;

  // Every statement object shares this __db, so all of them work on one database.
  public AccessLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.accessLogInsertAdapter = new AccessLogInsertAdapter(this, __db);
    this.accessLogDeleteAdapter = new AccessLogDeleteAdapter(this, __db);
    this.accessLogUpdateAdapter = new AccessLogUpdateAdapter(this, __db);
    this.markSyncedStatement = new AccessLogMarkSyncedQuery(this, __db);
    this.deleteSyncedStatement = new AccessLogDeleteSyncedQuery(this, __db);
  }

  @Override
  public void insert(DownloadItem... accessLogs) {
    __db.b();
    try {
      // __db.d() sits in finally so it runs even when this insert throws.
      accessLogInsertAdapter.a(accessLogs);
      __db.j();
    } finally {
      __db.d();
    }
  }

  @Override
  public void markSynced(int id) {
    // Obtained before __db.b() and passed to markSyncedStatement.a() in the finally block after
    // __db.d(), so that call happens even if the update throws.
    final f _stmt = markSyncedStatement.a();
    __db.b();
    try {
      // The single placeholder is index 1, because binding counts from 1, not 0.
      int _argIndex = 1;
      _stmt.a(_argIndex, id);
      _stmt.a();
      __db.j();
    } finally {
      __db.d();
      markSyncedStatement.a(_stmt);
    }
  }

  @Override
  public List<DownloadItem> getUnsynced() {
    final String _sql = "SELECT * FROM access_log_table where synced = 0";
    final i _statement = i.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter. A missing
      // column throws.
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfAccessDuration = _cursor.getColumnIndexOrThrow("access_duration");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("content_type");
      final int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("synced");
      // Sized to the row count up front so the list does not regrow.
      final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadItem _item;
        _item = new DownloadItem();
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        // The `id` column is carried in the field named version.
        _item.version = _tmpVersion;
        final String _tmpContent_id;
        _tmpContent_id = _cursor.getString(_cursorIndexOfContentId);
        _item.setContentId(_tmpContent_id);
        final String _tmpAccess_duration;
        _tmpAccess_duration = _cursor.getString(_cursorIndexOfAccessDuration);
        _item.setAccessDuration(_tmpAccess_duration);
        final int _tmpContent_type;
        _tmpContent_type = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContentType(_tmpContent_type);
        final int _tmpSynced;
        _tmpSynced = _cursor.getInt(_cursorIndexOfSynced);
        _item.setSynced(_tmpSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is released even if a read throws.
      _cursor.close();
      _statement.d();
    }
  }
}
