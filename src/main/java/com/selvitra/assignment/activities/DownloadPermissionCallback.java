package com.selvitra.assignment.activities;

import app.util.PermissionHelper;

class DownloadPermissionCallback implements PermissionHelper.PermissionCallback {
    final DownloadClickListener clickListener;

    DownloadPermissionCallback(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPermissionResult(boolean granted, int requestCode) {
        // Only a grant copies the clicked file's id; on denial the activity keeps whatever
        // uploadPending id it already had.
        if (granted) {
            clickListener.activity.uploadPending = clickListener.files.getId();
        }
        // Set on grant and denial alike; AttachmentPermissionCallback reads this flag to choose
        // its request.
        clickListener.activity.submissionId = true;
        clickListener.activity.openFilePicker();
    }
}
