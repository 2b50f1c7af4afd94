package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import app.util.PermissionHelper;

/**
 * Once storage may be read, opens the gallery to pick one image. The result comes back to the
 * activity under code 10024, which the screens that call requestFilePermission handle as a
 * gallery pick.
 */
class FilePickListener implements PermissionHelper.PermissionCallback {
    final BaseActivity activity;

    FilePickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean isGranted, int requestCode) {
        if (isGranted) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            try {
                activity.startActivityForResult(galleryIntent, 10024);
            } catch (ActivityNotFoundException ex) {
                activity.showToast("No gallery app was found.");
            }
        }
    }
}
