/*
 * Removes a notes item's pages. In the background it reads the page records for the given content
 * id and deletes those rows. Back on the main thread it deletes each page's file from the notes
 * folder.
 */
package com.selvitra.offline_library.ui.activity;

import android.os.AsyncTask;

import com.selvitra.database.entity.NoteRecord;

import java.io.File;
import java.util.List;

class NoteFilesCleanupTask extends AsyncTask<String, Void, List<NoteRecord>> {
    final DeleteContentCallback callback;
    final File directory;

    NoteFilesCleanupTask(DeleteContentCallback callback, File directory) {
        super();
        this.callback = callback;
        this.directory = directory;
    }

    @Override
    protected List<NoteRecord> doInBackground(String... strings) {
        // The pages are read before the rows are deleted because their paths are needed afterwards
        // to find the files.
        List<NoteRecord> pages = callback.activity.database.notesDao().getNotesByContentId(strings[0]);
        callback.activity.database.notesDao().deleteById(callback.content.getId());
        return pages;
    }

    @Override
    protected void onPostExecute(List<NoteRecord> result) {
        super.onPostExecute(result);

        for (NoteRecord page : result) {
            // Each file name is the page path after its last slash, e.g. "n/p/page3.png" gives
            // page3.png in the notes folder.
            File pageFile = new File(directory,
                    page.getContentPath()
                            .substring(page.getContentPath().lastIndexOf('/') + 1,
                                    page.getContentPath().length()));
            if (pageFile.exists()) {
                pageFile.delete();
            }
        }
    }
}
