/*
 * Tells Room how to insert one DownloadItem into access_log_table, binding version, path, name,
 * progress and size to the five columns in order. With OR ABORT, a constraint conflict fails the
 * statement instead of replacing the existing row.
 */
package com.selvitra.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.selvitra.database.entity.DownloadItem;

class AccessLogInsertAdapter extends EntityInsertionAdapter<DownloadItem> {
  final AccessLogDaoImpl daoImpl;

  AccessLogInsertAdapter(final AccessLogDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  // An id of 0 is stored as NULL so that SQLite assigns a new row id.
  @Override
  public String createQuery() {
    return "INSERT OR ABORT INTO `access_log_table`(`id`,`content_id`,`access_duration`,`content_type`,`synced`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
    // For example, version 0 reaches the SQL as 0 and becomes NULL there, while version 5 is
    // stored as id 5. A null path or name is written as SQL NULL instead of failing.
    stmt.bindLong(1, value.version);
    if (value.getPath() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getPath());
    }
    if (value.getName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getName());
    }
    stmt.bindLong(4, value.getProgress());
    stmt.bindLong(5, value.getSize());
  }
}
