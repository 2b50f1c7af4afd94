/*
 * Does nothing on click. The dialog still closes through its own button handling.
 */
package com.selvitra.test.dialogs;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
