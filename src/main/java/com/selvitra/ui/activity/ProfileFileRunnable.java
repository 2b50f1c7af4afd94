package com.selvitra.ui.activity;

import android.content.Intent;

import java.io.File;

/**
 * Resolves the picked Uri to a file and passes it to handleSelectedImage, on whichever thread runs it.
 */
class ProfileFileRunnable implements Runnable {
    final EditProfileActivity activity;
    final Intent data;

    ProfileFileRunnable(EditProfileActivity activity, Intent intent)
    {
        super();
        this.activity = activity;
        data = intent;
    }

    @Override
    public void run()
    {
        File file = activity.getFilePathFromUri(data);
        activity.handleSelectedImage(file);
    }
}
