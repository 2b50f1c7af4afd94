package com.selvitra.assignment.activities;

import app.util.PermissionHelper;

/**
 * Picks the API request from activity.submissionId, which DownloadPermissionCallback sets before
 * opening the picker.
 */
class AttachmentPermissionCallback implements PermissionHelper.PermissionCallback {
    final AssignmentDetailActivity activity;

    AttachmentPermissionCallback(AssignmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean granted, int requestCode) {
        // On denial neither request is sent.
        if (!granted) return;

        // The request code depends on whether an upload is pending
        if (!activity.submissionId) {
            activity.requestApi(37);
        } else {
            activity.requestApi(108);
        }
    }
}
