package com.selvitra.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event on the view it is set on.
 */
class TutorialTouchBlocker implements View.OnTouchListener {
    final StaticTutorialActivity activity;

    TutorialTouchBlocker(StaticTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the view's own touch handling never runs.
        return true;
    }
}
