/*
 * Send-button handler for discussion comments. It trims the input, ignores blank text, stores the
 * comment on the activity and then sends request 7.
 */
package com.selvitra.ui.activity;

import android.text.TextUtils;
import android.view.View;

class DiscussionCommentSendClickListener implements View.OnClickListener {
    final DiscussionCommentsActivity activity;

    DiscussionCommentSendClickListener(DiscussionCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String comment = activity.messageInput.getText().toString().trim();
        if (!TextUtils.isEmpty(comment)) {
            activity.commentText = comment;
            activity.sendRequest(7);
        }
    }
}
