/*
 * Runs after the storage permission request for saving notes offline, and does nothing if
 * permission was refused. If it was granted, a background task writes the content rows and then
 * the note rows to the local database. Only after both inserts does the main thread mark the
 * content as saving, redraw the menu and start SaveToOfflineService with the note's path, id,
 * notes and base path.
 */
package com.selvitra.contentviewer.activity;

import android.content.Intent;
import android.os.AsyncTask;

import app.util.PermissionHelper;
import com.selvitra.database.mapper.ContentEntityMapper;
import com.selvitra.database.mapper.NoteEntityMapper;
import com.selvitra.offline_library.service.SaveToOfflineService;

class NotesPagerSaveConfirmListener implements PermissionHelper.PermissionCallback {
    final NotesPagerActivity activity;
    NotesPagerSaveConfirmListener(NotesPagerActivity notesPagerActivity) {
        super();
        activity = notesPagerActivity;
    }

    @Override
    public void onPermissionResult(boolean flag, int requestCode) {
        if (!flag)
            return;
        AsyncTask<Void, Void, Void> task;
        task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... avoid) {
                // Content rows are built from the note data together with the list item's module
                // name, module id and parent.
                activity.database.contentDao().insertAll(ContentEntityMapper.toEntity(activity.noteData, activity.content.getModuleName(),
                        activity.content.getModuleId(), activity.content.getContentParent()));
                activity.database.notesDao().insert(NoteEntityMapper.toNoteRows(activity.noteData));
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // 2 = saving to offline
                activity.offlineState = 2;
                activity.invalidateOptionsMenu();
                Intent intent = new Intent(activity, SaveToOfflineService.class);
                intent.putExtra("CONTENT_PATH", activity.noteData.getContent_path());
                intent.putExtra("content_id", activity.noteData.getId());
                // This listener always sends content_type_id 1 with the save request.
                intent.putExtra("content_type_id", 1);
                intent.putExtra("notes_data", activity.noteData.getNote());
                intent.putExtra("base_path", activity.noteData.getBase_path());
                activity.startService(intent);
            }
        };
        task.execute(new Void[0]);
    }
}
