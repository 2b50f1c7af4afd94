/*
 * Closes its dialog and then reports the stored index to the result listener through
 * onItemRemoved, so the dialog is gone before the listener runs.
 */
package com.selvitra.test.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selvitra.test.listeners.ResultListener;

final class DismissThenSelectClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ResultListener listener;
    /**
     * The index is fixed when the listener is built, for example the filter index passed to
     * showSubmitConfirmDialog.
     */
    final int index;

    DismissThenSelectClickListener(AlertDialog dialog, ResultListener listener, int index) {
        this.dialog = dialog;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onItemRemoved(index);
    }
}
