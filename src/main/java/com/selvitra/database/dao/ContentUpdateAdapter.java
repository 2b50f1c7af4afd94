package com.selvitra.database.dao;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.b_2;

import com.selvitra.database.entity.ContentRecord;

class ContentUpdateAdapter extends b_2<ContentRecord> {
  final ContentDao2 daoImpl;

  ContentUpdateAdapter(final ContentDao2 daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String c() {
    // OR ABORT: a constraint clash stops this statement and undoes its changes, rather than
    // replacing the row as the insert does.
    return "UPDATE OR ABORT `content_table` SET `_id` = ?,`title` = ?,`description` = ?,`completion_percentage` = ?,`created` = ?,`created_by` = ?,`like` = ?,`like_text` = ?,`base_path` = ?,`end_date` = ?,`content_type_id` = ?,`content_path` = ?,`start_date` = ?,`content_parent` = ?,`trainin_name` = ?,`module_id` = ?,`module_name` = ?,`trainingId` = ?,`timeMillis` = ?,`fileSize` = ?,`durationOrCount` = ?,`downloadId` = ?,`downloadStatus` = ?,`downloadStatusCode` = ?,`allow_share` = ? WHERE `_id` = ?";
  }

  @Override
  public void a(f stmt, ContentRecord value) {
    // Bind order matches the SET list and must stay in step with ContentInsertAdapter, which uses
    // the same 25 columns.
    if (value.getId() == null) {
      stmt.a(1);
    } else {
      stmt.a(1, value.getId());
    }
    if (value.getTitle() == null) {
      stmt.a(2);
    } else {
      stmt.a(2, value.getTitle());
    }
    if (value.getDescription() == null) {
      stmt.a(3);
    } else {
      stmt.a(3, value.getDescription());
    }
    if (value.getCompletionPercentage() == null) {
      stmt.a(4);
    } else {
      stmt.a(4, value.getCompletionPercentage());
    }
    if (value.getCreated() == null) {
      stmt.a(5);
    } else {
      stmt.a(5, value.getCreated());
    }
    if (value.getCreatedBy() == null) {
      stmt.a(6);
    } else {
      stmt.a(6, value.getCreatedBy());
    }
    stmt.a(7, value.getLike());
    if (value.getLikeText() == null) {
      stmt.a(8);
    } else {
      stmt.a(8, value.getLikeText());
    }
    if (value.getBasePath() == null) {
      stmt.a(9);
    } else {
      stmt.a(9, value.getBasePath());
    }
    if (value.getEndDate() == null) {
      stmt.a(10);
    } else {
      stmt.a(10, value.getEndDate());
    }
    if (value.getContentTypeId() == null) {
      stmt.a(11);
    } else {
      stmt.a(11, value.getContentTypeId());
    }
    if (value.getContentPath() == null) {
      stmt.a(12);
    } else {
      stmt.a(12, value.getContentPath());
    }
    if (value.getStartDate() == null) {
      stmt.a(13);
    } else {
      stmt.a(13, value.getStartDate());
    }
    // By position, getContentType() fills `content_parent`. getTimestamp() as parameter 19 fills
    // `timeMillis`, and getPageSummary() as parameter 21 fills `durationOrCount`.
    stmt.a(14, value.getContentType());
    if (value.getOwnerName() == null) {
      stmt.a(15);
    } else {
      stmt.a(15, value.getOwnerName());
    }
    if (value.getLocalPath() == null) {
      stmt.a(16);
    } else {
      stmt.a(16, value.getLocalPath());
    }
    if (value.getDownloadName() == null) {
      stmt.a(17);
    } else {
      stmt.a(17, value.getDownloadName());
    }
    if (value.getOwnerId() == null) {
      stmt.a(18);
    } else {
      stmt.a(18, value.getOwnerId());
    }
    stmt.a(19, value.getTimestamp());
    if (value.getFileSize() == null) {
      stmt.a(20);
    } else {
      stmt.a(20, value.getFileSize());
    }
    if (value.getPageSummary() == null) {
      stmt.a(21);
    } else {
      stmt.a(21, value.getPageSummary());
    }
    stmt.a(22, value.getDownloadId());
    if (value.getDownloadStatus() == null) {
      stmt.a(23);
    } else {
      stmt.a(23, value.getDownloadStatus());
    }
    stmt.a(24, value.getDownloadStatusCode());
    stmt.a(25, value.getAllowShare());
    // Parameter 26 is the WHERE key, taken from getId() like parameter 1, so `_id` is rewritten to
    // its own value. A NULL here matches no row.
    if (value.getId() == null) {
      stmt.a(26);
    } else {
      stmt.a(26, value.getId());
    }
  }
}
