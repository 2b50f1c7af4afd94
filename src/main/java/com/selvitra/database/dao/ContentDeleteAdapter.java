/*
 * Tells Room how to delete a ContentRecord by matching only its string id against _id. A null id
 * is bound as NULL, and because `_id = NULL` is never true in SQL, such a record deletes nothing.
 */
package com.selvitra.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.selvitra.database.entity.ContentRecord;

class ContentDeleteAdapter extends EntityDeletionOrUpdateAdapter<ContentRecord> {
  final ContentDaoImpl daoImpl;

  ContentDeleteAdapter(final ContentDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `content_table` WHERE `_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContentRecord value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
  }
}
