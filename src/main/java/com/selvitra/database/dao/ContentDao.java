/*
 * Declares operations on content records: batch insert, update and delete; lookups by id, content
 * type, training id or all rows; and setting or following a download id to update download status
 * or read the content path.
 */
package com.selvitra.database.dao;

import com.selvitra.database.entity.ContentRecord;

import java.util.List;

public interface ContentDao {

    void insertAll(ContentRecord... contentRecords);

    void updateAll(ContentRecord... contentRecords);

    void delete(ContentRecord... contentRecords);

    ContentRecord getContentById(String id);

    void setDownloadId(String contentId, long downloadId);

    List<ContentRecord> getContentByTypeId(int contentTypeId);

    List<ContentRecord> getContentByTrainingId(String trainingId);

    int updateDownloadStatus(long downloadId, int statusCode, String downloadStatus);

    String getContentPath(long downloadId);

    List<ContentRecord> getAllContent();


}
