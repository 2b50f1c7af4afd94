package com.selvitra.database.dao;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;

import com.selvitra.database.entity.DownloadItem;

class AccessLogUpdateAdapter extends b_2<DownloadItem> {
  final AccessLogDaoImpl daoImpl;

  AccessLogUpdateAdapter(final AccessLogDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String c() {
    // `id` is set to the same value it is matched on, so the key stays unchanged. There is no
    // nullif here, unlike insert.
    return "UPDATE OR ABORT `access_log_table` SET `id` = ?,`content_id` = ?,`access_duration` = ?,`content_type` = ?,`synced` = ? WHERE `id` = ?";
  }

  @Override
  public void a(f stmt, DownloadItem value) {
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
    // Parameter 6 is the WHERE key and must equal parameter 1.
    stmt.a(6, value.version);
  }
}
