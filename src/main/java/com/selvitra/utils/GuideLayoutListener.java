/*
 * On each global layout pass, recomputes a GuideView's message placement and then records its
 * target view's on-screen bounds.
 */
package com.selvitra.utils;

import android.graphics.RectF;
import android.view.ViewTreeObserver;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GuideView guideView;

    GuideLayoutListener(GuideView view) {
        this.guideView = view;
    }

    @Override
    public void onGlobalLayout() {
        this.guideView.setMessageLocation(guideView.resolveMessageLocation());

        int[] location = new int[2];
        guideView.targetView.getLocationOnScreen(location);
        // Left and top come from getLocationOnScreen, and adding the view's width and height gives
        // right and bottom in screen coordinates.
        guideView.targetRect = new RectF(location[0], location[1], location[0] + guideView.targetView.getWidth(), location[1] + guideView.targetView.getHeight());
    }
}
