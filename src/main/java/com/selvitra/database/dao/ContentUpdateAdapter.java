/*
 * Tells Room how to overwrite all 25 columns of a content row from a ContentRecord, finding the
 * row by _id. Positions 1 to 25 use the same getter-to-column mapping as ContentInsertAdapter. A
 * change to one must be mirrored in the other, or updated rows will be laid out differently from
 * inserted ones. UPDATE OR ABORT fails the statement on a constraint conflict instead of replacing
 * another row.
 */
package com.selvitra.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.selvitra.database.entity.ContentRecord;

class ContentUpdateAdapter extends EntityDeletionOrUpdateAdapter<ContentRecord> {
  final ContentDaoImpl daoImpl;

  ContentUpdateAdapter(final ContentDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  /**
   * The SET list binds 25 values and the WHERE _id adds a 26th. SET _id receives the same id that
   * is matched, so this adapter never changes the key itself.
   */
  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `content_table` SET `_id` = ?,`title` = ?,`description` = ?,`completion_percentage` = ?,`created` = ?,`created_by` = ?,`like` = ?,`like_text` = ?,`base_path` = ?,`end_date` = ?,`content_type_id` = ?,`content_path` = ?,`start_date` = ?,`content_parent` = ?,`trainin_name` = ?,`module_id` = ?,`module_name` = ?,`trainingId` = ?,`timeMillis` = ?,`fileSize` = ?,`durationOrCount` = ?,`downloadId` = ?,`downloadStatus` = ?,`downloadStatusCode` = ?,`allow_share` = ? WHERE `_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContentRecord value) {
    // As in the insert adapter, null strings become SQL NULL and primitives go through bindLong.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getDescription());
    }
    if (value.getCompletionPercentage() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getCompletionPercentage());
    }
    if (value.getCreated() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getCreated());
    }
    if (value.getCreatedBy() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getCreatedBy());
    }
    stmt.bindLong(7, value.getLike());
    if (value.getLikeText() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getLikeText());
    }
    if (value.getBasePath() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getBasePath());
    }
    if (value.getEndDate() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getEndDate());
    }
    if (value.getContentTypeId() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getContentTypeId());
    }
    if (value.getContentPath() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getContentPath());
    }
    if (value.getStartDate() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getStartDate());
    }
    // Following the column order in the SQL, content_parent at 14 takes getContentType, and
    // positions 15 to 18 take owner name, local path, download name and owner id.
    stmt.bindLong(14, value.getContentType());
    if (value.getOwnerName() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getOwnerName());
    }
    if (value.getLocalPath() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getLocalPath());
    }
    if (value.getDownloadName() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getDownloadName());
    }
    if (value.getOwnerId() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.getOwnerId());
    }
    // getTimestamp fills timeMillis, and durationOrCount at position 21 takes getPageSummary.
    stmt.bindLong(19, value.getTimestamp());
    if (value.getFileSize() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getFileSize());
    }
    if (value.getPageSummary() == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, value.getPageSummary());
    }
    stmt.bindLong(22, value.getDownloadId());
    if (value.getDownloadStatus() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.getDownloadStatus());
    }
    stmt.bindLong(24, value.getDownloadStatusCode());
    stmt.bindLong(25, value.getAllowShare());
    // Position 26 repeats the id for the WHERE clause. A null id binds NULL, and `_id = NULL`
    // matches no row, so such a record updates nothing rather than every row.
    if (value.getId() == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, value.getId());
    }
  }
}
