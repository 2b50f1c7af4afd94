/*
 * Permission callback that opens a file chooser once storage access is granted. The pick returns
 * with request code 10234 to BaseActivity.onActivityResult, which hands it to
 * handleFilePickResult. A denial does nothing.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.util.PermissionHelper;

class FileManagerPickListener implements PermissionHelper.PermissionCallback {
    final BaseActivity activity;

    FileManagerPickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean isGranted, int requestCode) {
        if (isGranted) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("file/*");

            Intent samsungIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            samsungIntent.putExtra("CONTENT_TYPE", "*/*");
            samsungIntent.addCategory(Intent.CATEGORY_DEFAULT);

            Intent chooser;

            // When samsungIntent resolves to an installed app, it leads the chooser and the
            // generic GET_CONTENT intent is added as an extra choice; otherwise only the generic
            // intent is offered.
            if (activity.getPackageManager().resolveActivity(samsungIntent, 0) != null) {
                chooser = Intent.createChooser(samsungIntent, "Open file");
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
            } else {
                chooser = Intent.createChooser(intent, "Open file");
            }

            try {
                activity.startActivityForResult(chooser, 10234);
            } catch (ActivityNotFoundException ex) {
                activity.showToast("No suitable File Manager was found.");
            }
        }
    }
}
