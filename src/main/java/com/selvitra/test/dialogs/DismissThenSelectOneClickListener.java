/*
 * Closes its dialog and then calls onItemRemoved with the fixed position 1. Unlike the
 * index-carrying variant, it needs no position from the caller.
 */
package com.selvitra.test.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selvitra.test.listeners.ResultListener;

final class DismissThenSelectOneClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ResultListener listener;

    DismissThenSelectOneClickListener(AlertDialog dialog, ResultListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onItemRemoved(1);
    }
}
