/*
 * Touch listener that swallows every touch on whatever view it is attached to, so that view's own
 * touch handling never runs.
 */
package com.selvitra.vitualacademy.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker implements View.OnTouchListener {
    final VADashBoardActivity outerActivity;

    TouchBlocker(VADashBoardActivity vaDashBoardActivity) {
        this.outerActivity = vaDashBoardActivity;
    }

    // Consumes every touch event
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
