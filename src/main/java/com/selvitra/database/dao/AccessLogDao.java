/*
 * Declares insert, mark-as-synced and unsynced-lookup operations over access-log entries held as
 * DownloadItem.
 */
package com.selvitra.database.dao;

import com.selvitra.database.entity.DownloadItem;

import java.util.List;

public interface AccessLogDao {

    void insert(DownloadItem... accessLogs);

    void markSynced(int id);

    List<DownloadItem> getUnsynced();
}
