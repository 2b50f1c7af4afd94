/*
 * Marks one offline access log row as synced on a background thread, using the database held by
 * the OfflineAccessLogSync that created it.
 */
package com.selvitra.datasync;

import android.os.AsyncTask;

class OfflineLogSyncTask extends AsyncTask<Integer, Void, Void> {

    final OfflineAccessLogSync sync;

    OfflineLogSyncTask(OfflineAccessLogSync sync) {
        this.sync = sync;
    }

    @Override
    protected Void doInBackground(Integer... params) {

        // Only the first parameter is used: the row version passed by OfflineAccessLogSync.
        sync.database.accessLogDao().markSynced(params[0]);

        return null;
    }
}
