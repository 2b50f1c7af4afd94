/*
 * Holds a reusable UPDATE that sets the status code and status text on every content row whose
 * downloadId matches, so rows sharing one download id all change together.
 */
package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ContentDownloadStatusQuery extends SharedSQLiteStatement {
  final ContentDaoImpl daoImpl;

  ContentDownloadStatusQuery(final ContentDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    return "UPDATE content_table SET downloadStatusCode = ?, downloadStatus = ? WHERE downloadId = ?";
  }
}
