/*
 * Removes a video attachment when clicked: the file leaves the post activity's video list and its
 * row leaves the container, so the list and the UI stay in step.
 */
package com.selvitra.ui.activity;

import android.view.View;

import java.io.File;

class RemoveAttachmentClickListener implements View.OnClickListener {

    final CreatePostActivity activity;
    final File file;
    final View view;

    RemoveAttachmentClickListener(CreatePostActivity createPostActivity, File file, View view) {
        activity = createPostActivity;
        this.file = file;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        activity.videoFiles.remove(file);
        // Removes the row captured at construction, not the clicked view passed in.
        activity.videoContainer.removeView(this.view);
    }
}
