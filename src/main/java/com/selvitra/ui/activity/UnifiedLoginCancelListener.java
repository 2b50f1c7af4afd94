/*
 * Cancels the login dialog it is attached to and does nothing else.
 */
package com.selvitra.ui.activity;

import android.content.DialogInterface;

class UnifiedLoginCancelListener implements DialogInterface.OnClickListener {
     final UnifiedLoginActivity activity;

    UnifiedLoginCancelListener (final UnifiedLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
