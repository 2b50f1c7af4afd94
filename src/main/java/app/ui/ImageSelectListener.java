package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import app.util.PermissionHelper;

/**
 * Once storage may be read, opens the gallery to pick one video. The result comes back to the
 * activity under code 10765, the video result of the post screen.
 */
class ImageSelectListener implements PermissionHelper.PermissionCallback {
    final BaseActivity activity;

    ImageSelectListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean isGranted, int requestCode) {
        if (isGranted) {
            Intent videoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            videoIntent.setType("video/*");
            try {
                activity.startActivityForResult(videoIntent, 10765);
            } catch (ActivityNotFoundException ex) {
                activity.showToast("No gallery app was found.");
            }
        }
    }
}
