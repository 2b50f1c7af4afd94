/*
 * Stores the pager's access durations in the local database off the main thread. They are
 * serialised to JSON with Gson and kept in the name field of a DownloadItem whose path is the
 * content id, with progress 1 and size 0.
 */
package com.selvitra.contentviewer.activity;

import android.os.AsyncTask;

import com.selvitra.database.entity.DownloadItem;

class NotesPagerSaveNotesTask extends AsyncTask<Void, Void, Void> {
    final NotesPagerActivity activity;

    NotesPagerSaveNotesTask(NotesPagerActivity notesPagerActivity) {
        super();
        activity = notesPagerActivity;
    }

    @Override
    protected Void doInBackground(Void[] as) {
        DownloadItem downloadItem = new DownloadItem();
        downloadItem.setName((new com.google.gson.Gson()).toJson(activity.accessDurations));
        downloadItem.setProgress(1);
        downloadItem.setSize(0);
        downloadItem.setPath(activity.content.getId());
        activity.database.accessLogDao().insert(new DownloadItem[]{downloadItem});
        return null;
    }
}
