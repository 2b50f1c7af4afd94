package com.selvitra.database.dao;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.c;

import com.selvitra.database.entity.DownloadItem;

class AccessLogInsertAdapter extends c<DownloadItem> {
  final AccessLogDaoImpl daoImpl;

  AccessLogInsertAdapter(final AccessLogDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  // An id of 0 is stored as NULL so that SQLite assigns a new row id.
  @Override
  public String c() {
    // OR ABORT: a clash on id fails this insert instead of overwriting the existing row.
    return "INSERT OR ABORT INTO `access_log_table`(`id`,`content_id`,`access_duration`,`content_type`,`synced`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void a(f stmt, DownloadItem value) {
    // Parameter order must follow the column list. version fills `id`, so a version of 0 gets a
    // fresh row id.
    stmt.a(1, value.version);
    if (value.getContentId() == null) {
      stmt.a(2);
    } else {
      stmt.a(2, value.getContentId());
    }
    if (value.getAccessDuration() == null) {
      stmt.a(3);
    } else {
      stmt.a(3, value.getAccessDuration());
    }
    stmt.a(4, value.getContentType());
    stmt.a(5, value.getSynced());
  }
}
