/*
 * Tells Room how to rewrite every column of an access-log row from a DownloadItem, finding the row
 * by using its version as the id. OR ABORT fails the statement on a constraint conflict.
 */
package com.selvitra.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.selvitra.database.entity.DownloadItem;

class AccessLogUpdateAdapter extends EntityDeletionOrUpdateAdapter<DownloadItem> {
  final AccessLogDaoImpl daoImpl;

  AccessLogUpdateAdapter(final AccessLogDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `access_log_table` SET `id` = ?,`content_id` = ?,`access_duration` = ?,`content_type` = ?,`synced` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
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
    // Position 6 repeats version for the WHERE clause, so the id set at position 1 always equals
    // the id matched and never changes. Unlike insert, version 0 is not turned into NULL here and
    // matches id 0 literally.
    stmt.bindLong(6, value.version);
  }
}
