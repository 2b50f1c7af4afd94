/*
 * Holds a reusable UPDATE that stores a download id on the content row with a given _id. The
 * download id binds first and the _id second.
 */
package com.selvitra.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ContentDownloadIdQuery extends SharedSQLiteStatement {
  final ContentDaoImpl daoImpl;

  ContentDownloadIdQuery(final ContentDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    return "UPDATE content_table SET downloadId = ? WHERE _id = ?";
  }
}
