/*
 * Removes a document attachment when clicked: the file is dropped from documentFiles and its row
 * from documentContainer, so both stay aligned.
 */
package com.selvitra.ui.activity;

import android.view.View;

import java.io.File;

class SessionPrefs implements View.OnClickListener {

    final CreatePostActivity activity;
    final File file;
    final View view;

    SessionPrefs(CreatePostActivity createPostActivity, File file, View view) {
        activity = createPostActivity;
        this.file = file;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        activity.documentFiles.remove(file);
        // Uses the stored row, not the onClick parameter.
        activity.documentContainer.removeView(this.view);
    }
}
