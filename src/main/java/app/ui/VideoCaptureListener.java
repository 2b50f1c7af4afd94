/*
 * Permission callback that starts video capture with request code 1026 once camera access is
 * granted. It launches only when some app can handle the intent; otherwise nothing happens and no
 * message is shown.
 */
package app.ui;

import android.content.Intent;
import android.provider.MediaStore;

import app.util.PermissionHelper;

class VideoCaptureListener implements PermissionHelper.PermissionCallback {
    final BaseActivity activity;

    VideoCaptureListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean isGranted, int requestCode) {
        if (isGranted) {
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (videoIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(videoIntent, 1026);
            }
        }
    }
}
