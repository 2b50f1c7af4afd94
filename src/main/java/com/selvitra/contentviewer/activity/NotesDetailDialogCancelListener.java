/*
 * Dialog click handler for the notes detail screen; onClick takes no action and leaves the
 * activity unchanged, keeping only a reference to it.
 */
package com.selvitra.contentviewer.activity;

import android.content.DialogInterface;

class NotesDetailDialogCancelListener implements DialogInterface.OnClickListener {
    final NotesDetailActivity activity;
    NotesDetailDialogCancelListener(NotesDetailActivity NotesDetailActivity) {
        super();
        activity = NotesDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

    }
}
