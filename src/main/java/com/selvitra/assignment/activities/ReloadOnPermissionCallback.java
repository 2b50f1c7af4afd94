/*
 * Opens the activity's file picker once permission is granted; on a denial, whatever the request
 * code, it does nothing and asks nothing again.
 */
package com.selvitra.assignment.activities;

import app.util.PermissionHelper;

class ReloadOnPermissionCallback implements PermissionHelper.PermissionCallback {
    final AssignmentDetailActivity activity;

    ReloadOnPermissionCallback(AssignmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean granted, int requestCode) {
        if (!granted) return;
        activity.openFilePicker();
    }
}
