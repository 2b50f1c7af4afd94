/*
 * Reports the stored index to the result listener through onItemUpdated with a null model, then
 * closes the dialog. The listener therefore runs while the dialog is still showing.
 */
package com.selvitra.test.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selvitra.test.listeners.ResultListener;

final class SelectThenDismissClickListener implements View.OnClickListener {
    final ResultListener listener;
    final int index;
    final AlertDialog dialog;

    SelectThenDismissClickListener(ResultListener listener, int index, AlertDialog dialog) {
        this.listener = listener;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onItemUpdated(index, null);
        dialog.dismiss();
    }
}
