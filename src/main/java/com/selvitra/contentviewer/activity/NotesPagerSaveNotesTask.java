package com.selvitra.contentviewer.activity;

import android.os.AsyncTask;

import com.selvitra.database.entity.DownloadItem;

/**
 * Stores accessDurations as this content's item data, with type 1 and sync status 0. The insert
 * runs off the main thread.
 */
class NotesPagerSaveNotesTask extends AsyncTask<Void, Void, Void> {
    final NotesPagerActivity activity;

    NotesPagerSaveNotesTask(NotesPagerActivity notesPagerActivity) {
        super();
        activity = notesPagerActivity;
    }

    @Override
    protected Void doInBackground(Void[] as) {
        DownloadItem downloadItem = new DownloadItem();
        downloadItem.setData((new com.google.gson.j()).a(activity.accessDurations));
        downloadItem.setType(1);
        downloadItem.setSyncStatus(0);
        downloadItem.setContentId(activity.content.getId());
        activity.database.contentDao().insert(new DownloadItem[]{downloadItem});
        return null;
    }
}
