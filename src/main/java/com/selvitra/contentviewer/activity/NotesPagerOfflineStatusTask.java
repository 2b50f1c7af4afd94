/*
 * Works out the offline-save state of the pager's content off the main thread and applies it on
 * the main thread. doInBackground looks up the stored record by content id and maps it to the
 * states listed above it. onPostExecute stores the result in offlineState and redraws the options
 * menu.
 */
package com.selvitra.contentviewer.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.selvitra.database.entity.ContentRecord;

class NotesPagerOfflineStatusTask extends AsyncTask<Void, Void, Integer> {

    final NotesPagerActivity activity;

    NotesPagerOfflineStatusTask(NotesPagerActivity notesPagerActivity){
        super();
        activity = notesPagerActivity;
    }

    // 1 = not saved, 2 = saved but download not finished, 3 = saved to offline
    @Override
    protected Integer doInBackground(Void[] as) {
        ContentRecord contentRecord = activity.database.contentDao().getContentById(activity.content.getId());
        int status;
        // Example: a stored record with download status 4 gives 2; no record, or one with an empty
        // id, gives 1.
        if (contentRecord != null && !TextUtils.isEmpty(contentRecord.getId())) {
            // download status 8 marks a finished download
            if (contentRecord.getDownloadStatusCode() == 8)
                status = 3;
            else
                status = 2;
        } else {
            status = 1;
        }
        return status;
    }

    @Override
    protected void onPostExecute(Integer int1) {
        super.onPostExecute(int1);
        activity.offlineState = int1;
        activity.invalidateOptionsMenu();
    }
}
