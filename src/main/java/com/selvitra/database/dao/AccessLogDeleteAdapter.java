package com.selvitra.database.dao;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;

import com.selvitra.database.entity.DownloadItem;

class AccessLogDeleteAdapter extends b_2<DownloadItem> {
  final AccessLogDaoImpl daoImpl;

  AccessLogDeleteAdapter(final AccessLogDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String c() {
    return "DELETE FROM `access_log_table` WHERE `id` = ?";
  }

  @Override
  public void a(f stmt, DownloadItem value) {
    // Only version picks the row. An item still holding 0 matches nothing unless some row has id
    // 0.
    stmt.a(1, value.version);
  }
}
