/*
 * Stores the activity's media item, plus module and duration details from its content, in the
 * local content table off the main thread, then sets saveStatus to 2, redraws the menu and starts
 * SaveToOfflineService with the item's path and id.
 */
package com.selvitra.contentviewer.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.selvitra.database.mapper.ContentEntityMapper;
import com.selvitra.offline_library.service.SaveToOfflineService;

class SaveOfflineTask extends AsyncTask<Void, Void, Void> {
    final OfflineSaveListener listener;

    SaveOfflineTask(OfflineSaveListener listener) {
        this.listener = listener;
    }


    @Override
    protected Void doInBackground(Void... voids) {
        listener.activity.database.contentDao().insertAll(ContentEntityMapper.toEntity(listener.activity.mediaModel,listener.activity.content.getModuleName(),listener.activity.content.getModuleId(),listener.activity.content.getContentParent(),listener.activity.content.getContent_duration_formated()));
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Matches the value ContentStatusTask gives a stored record whose download status code is
        // not 8.
        listener.activity.saveStatus = 2;
        listener.activity.invalidateOptionsMenu();
        // The service starts only after the insert has finished, because onPostExecute runs after
        // doInBackground returns.
        Intent intent = new Intent(listener.activity, SaveToOfflineService.class);
        intent.putExtra("CONTENT_PATH", listener.activity.mediaModel.getContentPath());
        intent.putExtra("content_id", listener.activity.mediaModel.getId());
        intent.putExtra("content_type_id", 2);
        listener.activity.startService(intent);
    }
}
