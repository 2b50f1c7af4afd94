/*
 * Updates the send button as the comment text changes. In template content mode the button keeps
 * its visibility and only its icon switches, orange send for text and grey cloud for empty input.
 * Otherwise the button becomes visible with text and invisible when the text is empty.
 */
package com.selvitra.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.selvitra.R;

class CommentTextWatcher implements TextWatcher {
    final AnnouncementCommentActivity activity;

    CommentTextWatcher(AnnouncementCommentActivity activity){
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence s, int i, int j, int k) {
        // Whitespace counts as text here, unlike the send click, which trims before checking.
        if (!s.toString().equals("")) {
            if (activity.isTemplateContentType()) {
                activity.sendButton.setImageResource(R.drawable.ic_sent_orange);
            } else {
                activity.sendButton.setImageResource(R.drawable.ic_sent_orange);
                activity.sendButton.setVisibility(View.VISIBLE);
            }
        } else if (activity.isTemplateContentType())
            activity.sendButton.setImageResource(R.drawable.cloud_grey);
        else
            activity.sendButton.setVisibility(View.INVISIBLE);
    }
}
