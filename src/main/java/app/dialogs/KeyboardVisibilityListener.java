/*
 * Detects the soft keyboard on each layout pass by comparing the root view's height with the
 * bottom of the visible window frame, and reports the result to the comment sheet.
 */
package app.dialogs;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommentBottomSheet fragment;
    final View anchorView;

    KeyboardVisibilityListener(CommentBottomSheet fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        anchorView.getWindowVisibleDisplayFrame(rect);
        int heightDiff = anchorView.getRootView().getHeight() - rect.bottom;
        // A drop of more than 50 pixels from the last reading means the keyboard closed; for
        // example, 700 then 0 gives 700, so the popup is dismissed.
        if (fragment.unusedCount - heightDiff > 50)
            fragment.popupWindow.dismiss();
        fragment.unusedCount = heightDiff;
        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            fragment.visibilityFlag = true;
            fragment.setSheetHeight(heightDiff);
        } else
            fragment.visibilityFlag = false;
    }

}
