/*
 * Consumes every touch event by returning true, so the view this listener is set on never gets to
 * react to touches itself.
 */
package com.selvitra.preboarding.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class CourseTouchLockListener implements View.OnTouchListener {

    final CourseListingActivity activity;

    CourseTouchLockListener(CourseListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
