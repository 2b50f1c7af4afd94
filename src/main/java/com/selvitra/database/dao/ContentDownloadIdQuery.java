package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.j;

class ContentDownloadIdQuery extends j {
  final ContentDao2 daoImpl;

  ContentDownloadIdQuery(final ContentDao2 daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String c() {
    // Placeholder 1 is the download id and placeholder 2 the content `_id`.
    return "UPDATE content_table SET downloadId = ? WHERE _id = ?";
  }
}
