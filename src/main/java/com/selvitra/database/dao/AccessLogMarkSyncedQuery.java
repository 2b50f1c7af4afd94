/*
 * Holds a reusable UPDATE that sets synced = 1 for one id. markSynced acquires it, binds the id at
 * position 1 and releases it on each call.
 */
package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class AccessLogMarkSyncedQuery extends SharedSQLiteStatement {
  final AccessLogDaoImpl daoImpl;

  AccessLogMarkSyncedQuery(final AccessLogDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    return "UPDATE access_log_table SET synced = 1 WHERE id = ?";
  }
}
