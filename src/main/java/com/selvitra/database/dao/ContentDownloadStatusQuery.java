package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.j;

class ContentDownloadStatusQuery extends j {
  final ContentDao2 daoImpl;

  ContentDownloadStatusQuery(final ContentDao2 daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String c() {
    // Every row sharing the download id is updated. Placeholders run status code, status text,
    // then download id.
    return "UPDATE content_table SET downloadStatusCode = ?, downloadStatus = ? WHERE downloadId = ?";
  }
}
