package com.selvitra.ui.activity;

import android.view.View;

/**
 * Posts the typed comment; warns the user if it is empty.
 */
class CommentSubmitListener implements View.OnClickListener {
    final CommentRepliesActivity activity;

    CommentSubmitListener(CommentRepliesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as empty and is never sent.
        if (!activity.messageInput.getText().toString().trim().equals("")) {
            activity.sendRequest(48);
        } else {
            activity.showSnackbarMessage("Please enter comment to add");
        }
    }
}
