package com.selvitra.database.dao;

import a.o.a.f;

import androidx.room.RoomDatabase;
import androidx.room.c;

import com.selvitra.database.entity.ContentRecord;

class ContentInsertAdapter extends c<ContentRecord> {
  final ContentDao2 daoImpl;

  ContentInsertAdapter(final ContentDao2 daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String c() {
    // OR REPLACE: a row that clashes on a primary key or unique constraint is deleted and the new
    // one written, so a repeated insert overwrites rather than fails. The 25 columns match 25
    // placeholders.
    return "INSERT OR REPLACE INTO `content_table`(`_id`,`title`,`description`,`completion_percentage`,`created`,`created_by`,`like`,`like_text`,`base_path`,`end_date`,`content_type_id`,`content_path`,`start_date`,`content_parent`,`trainin_name`,`module_id`,`module_name`,`trainingId`,`timeMillis`,`fileSize`,`durationOrCount`,`downloadId`,`downloadStatus`,`downloadStatusCode`,`allow_share`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void a(f stmt, ContentRecord value) {
    // Parameter numbers follow the column list exactly. Moving a column means renumbering every
    // later bind, and ContentUpdateAdapter repeats this same order.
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
    // Parameters 7, 14, 19, 22, 24 and 25 are bound with no null check, unlike the rest.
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
    // By position, getContentType() fills `content_parent`, and the next four getters fill
    // `trainin_name`, `module_id`, `module_name` and `trainingId`.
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
    // getTimestamp() fills `timeMillis`, and getPageSummary() below fills `durationOrCount`.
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
  }
}
