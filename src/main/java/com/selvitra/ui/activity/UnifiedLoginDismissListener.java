/*
 * Cancels the login dialog, then starts a forced logout through the login activity.
 */
package com.selvitra.ui.activity;

import android.content.DialogInterface;

class UnifiedLoginDismissListener implements DialogInterface.OnClickListener {
    final UnifiedLoginActivity activity;

    UnifiedLoginDismissListener(final UnifiedLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();

        // The flag is set before sendRequest(0) so that request can read it.
        activity.forceLogout = true;
        activity.sendRequest(0);
    }
}
