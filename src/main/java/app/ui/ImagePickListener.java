/*
 * Permission callback that, once storage access is granted, starts an ACTION_PICK for local images
 * or videos with request code 10767. A denial does nothing.
 */
package app.ui;

import android.content.Intent;
import android.provider.MediaStore;

import app.util.PermissionHelper;

class ImagePickListener implements PermissionHelper.PermissionCallback {
    final BaseActivity activity;

    ImagePickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean isGranted, int requestCode) {
        if (isGranted) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            galleryIntent.setType("image/* video/*");
            activity.startActivityForResult(galleryIntent, 10767);
        }
    }
}
