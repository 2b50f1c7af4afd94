/*
 * Positive button of the logout dialog; it closes the dialog, then sends the logout request with
 * code 5, whose reply BaseActivity.onResult handles.
 */
package app.ui;

import android.content.DialogInterface;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    LogoutClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.callApiForCode(5);
    }
}
