/*
 * Removes one attached image from a CreatePostActivity. The click drops its file from the
 * activity's imageFiles and its preview view from imageContainer, keeping the two in step.
 */
package com.selvitra.ui.activity;

import android.view.View;

import java.io.File;

class RemoveFileClickListener implements View.OnClickListener {
    final CreatePostActivity activity;
    final File file;
    final View view;

    RemoveFileClickListener(CreatePostActivity activity, File file, View view) {
        this.activity = activity;
        this.file = file;
        this.view = view;
    }

    @Override public void onClick(View v) {
        activity.imageFiles.remove(file);
        activity.imageContainer.removeView(view);
    }
}
