/*
 * Gives Room the SQL and the binding for deleting an access-log row. Only the entity's version is
 * bound, as the id to match, so the other fields are ignored and an unmatched id deletes nothing.
 */
package com.selvitra.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.selvitra.database.entity.DownloadItem;

class AccessLogDeleteAdapter extends EntityDeletionOrUpdateAdapter<DownloadItem> {
  final AccessLogDaoImpl daoImpl;

  AccessLogDeleteAdapter(final AccessLogDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `access_log_table` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
    stmt.bindLong(1, value.version);
  }
}
