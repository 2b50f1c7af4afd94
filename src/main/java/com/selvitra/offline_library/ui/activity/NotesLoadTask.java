/*
 * Reads the note pages for one content id in the background and then, on the main thread, passes
 * them with the item and its notes folder to the list activity, which opens the viewer.
 */
package com.selvitra.offline_library.ui.activity;

import android.os.AsyncTask;

import com.selvitra.database.entity.ContentRecord;
import com.selvitra.database.entity.NoteRecord;

import java.io.File;
import java.util.List;

class NotesLoadTask extends AsyncTask<String, Void, List<NoteRecord>> {
    final LibraryContentListActivity activity;
    final ContentRecord content;
    final File notesDir;

    NotesLoadTask(LibraryContentListActivity activity,
                  ContentRecord item,
                  File contentDir) {
        super();
        this.activity = activity;
        this.content = item;
        this.notesDir = contentDir;
    }

    @Override
    protected List<NoteRecord> doInBackground(String... strings) {
        // strings[0] is the content id given to execute.
        return activity.database.notesDao().getNotesByContentId(strings[0]);
    }

    @Override
    protected void onPostExecute(List<NoteRecord> noteRecords) {
        super.onPostExecute(noteRecords);
        activity.openNotesViewer(content, noteRecords, notesDir);
    }
}
