/*
 * On a granted permission result, starts a SaveOfflineTask for the activity's media item; a denied
 * result does nothing, whatever its request code.
 */
package com.selvitra.contentviewer.activity;

import app.util.PermissionHelper;

class OfflineSaveListener implements PermissionHelper.PermissionCallback {
    final VideoPreviewActivity activity;

    OfflineSaveListener(VideoPreviewActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onPermissionResult(boolean success, int requestCode) {
if(success){
    new SaveOfflineTask(OfflineSaveListener.this).execute();
}
    }
}
