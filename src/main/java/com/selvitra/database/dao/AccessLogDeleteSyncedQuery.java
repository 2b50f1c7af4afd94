/*
 * Holds a reusable statement with no parameters that removes every access-log row already flagged
 * synced = 1, such as rows marked by markSynced.
 */
package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class AccessLogDeleteSyncedQuery extends SharedSQLiteStatement {
  final AccessLogDaoImpl daoImpl;

  AccessLogDeleteSyncedQuery(final AccessLogDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM access_log_table WHERE synced = 1";
  }
}
