package com.selvitra.ui.activity;

/**
 * Adds the camera image file to the attachments.
 */
class CreatePostImageRunnable implements Runnable {
    final CreatePostActivity activity;

    CreatePostImageRunnable(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads cameraFile at run time, so it needs to be set before this runs.
        activity.addImageAttachment(activity.cameraFile);
    }
}
