package com.selvitra.ui.activity;

import android.content.Intent;

import java.io.File;

/**
 * Resolves the picked file from the result intent and adds it as an
 * attachment.
 */
class CreatePostFileRunnable implements Runnable {
    final CreatePostActivity activity;
    final Intent intent;

    CreatePostFileRunnable(CreatePostActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Whatever getFilePathFromUri returns, including null, goes straight to
        // addImageAttachment.
        File file = activity.getFilePathFromUri(intent);
        activity.addImageAttachment(file);
    }
}
