/*
 * Hides the activity's emoticon footer when the popup this listener is registered on is dismissed.
 */
package com.selvitra.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class CommentDismissListener implements PopupWindow.OnDismissListener {
    final AnnouncementCommentActivity activity;

    CommentDismissListener(AnnouncementCommentActivity activity){
        this.activity = activity;
    }

    public void onDismiss() {
        activity.footerEmoticons.setVisibility(View.GONE);
    }
}
