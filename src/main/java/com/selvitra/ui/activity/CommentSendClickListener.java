/*
 * Send button: with non-blank text it sends through request 48. With blank text in template mode
 * it toggles the template popup instead, and otherwise it does nothing.
 */
package com.selvitra.ui.activity;

import android.view.Gravity;
import android.view.View;

class CommentSendClickListener implements View.OnClickListener {
    final AnnouncementCommentActivity activity;

    CommentSendClickListener(AnnouncementCommentActivity activity){
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!activity.messageInput.getText().toString().trim().equals("")) {
            activity.fetchData(48);
        } else if (activity.isTemplateContentType()) {
            if (!activity.templatePopup.isShowing()) {
                // Focus moves off the input to focusLayout, and the popup is sized to popupHeight
                // before it is shown at the bottom of parentLayout.
                activity.focusLayout.requestFocus();
                activity.templatePopup.setHeight(activity.popupHeight);
                // templateShown is true when the layout listener measured a keyboard over 100 px,
                // and the emoticon footer is shown only when it is false.
                if(activity.templateShown)
                    activity.footerEmoticons.setVisibility(View.GONE);
                else
                    activity.footerEmoticons.setVisibility(View.VISIBLE);
                activity.templatePopup.showAtLocation(activity.parentLayout, Gravity.BOTTOM, 0, 0);
            } else {
                // A tap while the popup is open returns focus to the input and closes the popup.
                activity.messageInput.requestFocus();
                activity.templatePopup.dismiss();
            }
        }
    }
}
