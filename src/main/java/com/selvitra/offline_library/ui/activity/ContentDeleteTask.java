/*
 * Deletes the callback's content record from the database on a background thread, reaching both
 * the record and the database through the callback.
 */
package com.selvitra.offline_library.ui.activity;

import android.os.AsyncTask;

class ContentDeleteTask extends AsyncTask<Void, Void, Void> {
    final DeleteContentCallback callback;

    ContentDeleteTask(DeleteContentCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        callback.activity.database.contentDao().delete(callback.content);
        return null;
    }
}
