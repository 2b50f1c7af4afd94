/*
 * Permission callback that, once camera access is granted, starts the camera app with request code
 * 10023. The photo is written to outputFile through a FileProvider content URI. A denial does
 * nothing.
 */
package app.ui;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.util.PermissionHelper;

import java.io.File;

class CameraCaptureListener implements PermissionHelper.PermissionCallback {
    final BaseActivity activity;
    final File outputFile;

    CameraCaptureListener(BaseActivity activity, File outputFile) {
        this.activity = activity;
        this.outputFile = outputFile;
    }

    @Override
    public void onPermissionResult(boolean isGranted, int requestCode) {
        if (isGranted) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // getUriForFile throws if this authority or the file's location is not covered by a
            // declared FileProvider.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.selvitra.provider", outputFile));
            activity.startActivityForResult(cameraIntent, 10023);
        }
    }
}
