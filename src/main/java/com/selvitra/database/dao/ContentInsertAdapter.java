/*
 * Tells Room how to write a ContentRecord into content_table across all 25 columns. Getters are
 * bound by position to the column list in the SQL, so the SQL order and the bind order must change
 * together. With INSERT OR REPLACE, a record that conflicts with an existing row on a uniqueness
 * constraint replaces that row whole, and no column of the old row is kept.
 */
package com.selvitra.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.selvitra.database.entity.ContentRecord;

class ContentInsertAdapter extends EntityInsertionAdapter<ContentRecord> {
  final ContentDaoImpl daoImpl;

  ContentInsertAdapter(final ContentDaoImpl daoImpl, final RoomDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `content_table`(`_id`,`title`,`description`,`completion_percentage`,`created`,`created_by`,`like`,`like_text`,`base_path`,`end_date`,`content_type_id`,`content_path`,`start_date`,`content_parent`,`trainin_name`,`module_id`,`module_name`,`trainingId`,`timeMillis`,`fileSize`,`durationOrCount`,`downloadId`,`downloadStatus`,`downloadStatusCode`,`allow_share`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContentRecord value) {
    // Nullable String getters are written as SQL NULL when null, because bindString rejects a null
    // value. Primitive getters such as getLike go through bindLong.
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
    // Positions 14 to 18 follow the column list, not the getter names: getContentType fills
    // content_parent, getOwnerName fills trainin_name, getLocalPath fills module_id,
    // getDownloadName fills module_name and getOwnerId fills trainingId.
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
    // getTimestamp fills timeMillis and, at position 21, getPageSummary fills durationOrCount.
    // fileSize is stored as text.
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
    // downloadId, downloadStatus and downloadStatusCode are the columns that
    // ContentDownloadIdQuery and ContentDownloadStatusQuery later change in place, so the values
    // written here are only the starting state.
    stmt.bindLong(22, value.getDownloadId());
    if (value.getDownloadStatus() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.getDownloadStatus());
    }
    stmt.bindLong(24, value.getDownloadStatusCode());
    stmt.bindLong(25, value.getAllowShare());
  }
}
