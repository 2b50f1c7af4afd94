package com.selvitra.database.dao;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;

import com.selvitra.database.entity.ContentRecord;

class ContentDeleteAdapter extends b_2<ContentRecord> {
  final ContentDao2 daoImpl;

  ContentDeleteAdapter(final ContentDao2 daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String c() {
    // In SQL, `_id` = NULL is never true, so a NULL parameter deletes no row.
    return "DELETE FROM `content_table` WHERE `_id` = ?";
  }

  @Override
  public void a(f stmt, ContentRecord value) {
    if (value.getId() == null) {
      stmt.a(1);
    } else {
      stmt.a(1, value.getId());
    }
  }
}
