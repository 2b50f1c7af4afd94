/*
 * Deletes one downloaded item after the storage write permission is answered. It removes the
 * item's file from the notes or videos folder, then starts a background delete of its database
 * row. For notes it also starts removal of the page rows and page files, and it then reloads the
 * list. If permission is denied, nothing is deleted.
 */
package com.selvitra.offline_library.ui.activity;

import android.os.Environment;

import app.util.PermissionHelper;

import com.selvitra.database.entity.ContentRecord;

import java.io.File;

class DeleteContentCallback implements PermissionHelper.PermissionCallback {
    final ContentRecord content;
    final LibraryContentListActivity activity;

    DeleteContentCallback(LibraryContentListActivity activity, ContentRecord content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onPermissionResult(boolean granted, int requestCode) {
        if (granted) {
            File contentDir = new File(Environment.getExternalStorageDirectory() + File.separator + "com.selvitra" + File.separator + (
                    content.getContentTypeId().equals("1") ? ".notes"
                            : ".videos"));
            // The file name is the stored path after its last slash, so "x/y/a.mp4" gives "a.mp4";
            // a path with no slash gives index -1 + 1 = 0 and is used whole.
            File contentFile = new File(contentDir, content.getContentPath().substring(content.getContentPath().lastIndexOf('/') + 1, content.getContentPath().length()));
            if (contentFile.exists()) {
                contentFile.delete();
            }
            new ContentDeleteTask(this).execute();
            if (content.getContentTypeId().equals("1")) {
                // The content id is passed as the query key for the note pages to remove.
                new NoteFilesCleanupTask(this, contentDir).execute(content.getId());
            }
            activity.loadContent();
        }
    }
}
