/*
 * Writes one viewing record on a background thread as a DownloadItem in the access log table. The
 * name holds the "watched|duration" text and the path holds the content id, with progress fixed at
 * 2 and size at 0.
 */
package com.selvitra.offline_library.ui.activity;

import android.os.AsyncTask;

import com.selvitra.database.entity.DownloadItem;

class ProgressSaveTask extends AsyncTask<Void, Void, Void> {
    final String progress;
    final OfflineVideoActivity activity;

    ProgressSaveTask(OfflineVideoActivity activity, String progress) {
        super();
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        DownloadItem item = new DownloadItem();
        item.setName(progress);
        item.setProgress(2);
        item.setSize(0);
        item.setPath(activity.contentId);
        activity.database.accessLogDao().insert(item);
        return null;
    }
}
