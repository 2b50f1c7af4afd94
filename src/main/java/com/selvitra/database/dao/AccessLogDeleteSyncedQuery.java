package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.j;

class AccessLogDeleteSyncedQuery extends j {
  final AccessLogDaoImpl daoImpl;

  AccessLogDeleteSyncedQuery(final AccessLogDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String c() {
    // Removes every row already marked synced, whatever its id or content.
    return "DELETE FROM access_log_table WHERE synced = 1";
  }
}
