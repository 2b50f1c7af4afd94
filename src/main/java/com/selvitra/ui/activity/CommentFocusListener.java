/*
 * Ties the soft keyboard to focus on the comment screen: gaining focus forces the keyboard up and
 * closes the template popup, and losing focus forces it down.
 */
package com.selvitra.ui.activity;

import android.view.View;

class CommentFocusListener implements View.OnFocusChangeListener {
    final AnnouncementCommentActivity activity;

    CommentFocusListener(AnnouncementCommentActivity activity){
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean flag) {
        if (flag) {
            activity.showKeyboardForced(view);
            activity.templatePopup.dismiss();
        } else {
            activity.hideKeyboardForced(view);
        }
    }
}
