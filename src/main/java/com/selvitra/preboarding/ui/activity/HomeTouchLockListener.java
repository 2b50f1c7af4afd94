/*
 * Consumes every touch on the home banner pager by returning true, so pages change only through
 * the timed auto-scroll and never by swiping.
 */
package com.selvitra.preboarding.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchLockListener implements View.OnTouchListener {

    final PreBoardingHomeActivity activity;

    HomeTouchLockListener(PreBoardingHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
