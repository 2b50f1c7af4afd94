/*
 * Reads the stored record for the activity's media item off the main thread, maps it to a status
 * code, then writes that code to activity.saveStatus and redraws the options menu.
 */
package com.selvitra.contentviewer.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.selvitra.database.entity.ContentRecord;

class ContentStatusTask extends AsyncTask<Void, Void, Integer> {
    final VideoPreviewActivity activity;

    ContentStatusTask(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        ContentRecord record = activity.database.contentDao().getContentById(activity.mediaModel.getId());
        if (record != null && !TextUtils.isEmpty(record.getId())) {
            // A download status code of 8 gives 3 and any other code gives 2; a null record or an
            // empty id gives 1 below.
            return record.getDownloadStatusCode() == 8 ? 3 : 2;
        } else {
            return 1;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        activity.saveStatus = status;
        activity.invalidateOptionsMenu();
    }
}
