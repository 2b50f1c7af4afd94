/*
 * Permission callback that sets the activity's cameraFile to the profile.png file from
 * ProfileFiles; a denied result leaves cameraFile unchanged.
 */
package com.selvitra.ui.activity;

import app.util.PermissionHelper;
import com.selvitra.utils.ProfileFiles;

/**
 * Once the permission is granted, prepares the profile image file.
 */
class CreatePostProfileListener implements PermissionHelper.PermissionCallback {
    final CreatePostActivity activity;

    CreatePostProfileListener(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean granted, int requestCode) {
        // requestCode is ignored, so every request routed here has the same effect.
        if (granted) {
            activity.cameraFile = ProfileFiles.getProfileFile("profile.png");
        }
    }
}
