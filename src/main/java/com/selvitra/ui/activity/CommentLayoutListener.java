/*
 * On every layout pass, measures the keyboard height as the part of the root view below the
 * visible window frame. It stores that height in the activity's pageOffset and updates
 * templateShown and the footer height from it.
 */
package com.selvitra.ui.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class CommentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AnnouncementCommentActivity activity;
    final View view;

    CommentLayoutListener(AnnouncementCommentActivity activity, View view){
        this.activity = activity;
        this.view = view;
    }

    public void onGlobalLayout() {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int keyboardHeight = view.getRootView().getHeight() - rect.bottom;
        // A fall of more than 50 px from the last stored height dismisses the template popup, e.g.
        // 720 to 0. pageOffset must be updated after this check so that the next pass compares
        // against this height.
        if (activity.pageOffset - keyboardHeight > 50)
            activity.templatePopup.dismiss();
        activity.pageOffset = keyboardHeight;
        // Above 100 px counts as keyboard shown, and its height is passed to setFooterHeight.
        if (keyboardHeight > 100){
            activity.templateShown = true;
            activity.setFooterHeight(keyboardHeight);
        }else
            activity.templateShown = false;
    }
}
