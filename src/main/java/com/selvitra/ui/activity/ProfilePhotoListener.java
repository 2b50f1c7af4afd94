package com.selvitra.ui.activity;

import app.util.PermissionHelper.PermissionCallback;

import com.selvitra.utils.ProfileFiles;

/**
 * On permission grant, points the edit-profile screen at "profile.png". On denial imageFile is
 * left unchanged. The request code is ignored.
 */
class ProfilePhotoListener implements PermissionCallback {

    final EditProfileActivity activity;

    ProfilePhotoListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean isGranted, int requestCode) {
        if (isGranted) {
            activity.imageFile = ProfileFiles.getProfileFile("profile.png");
        }
    }
}
