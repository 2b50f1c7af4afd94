package com.selvitra.ui.activity;

import app.ui.DeferredInitFragment;

/**
 * Lets the first tab's fragment start its lazy init.
 */
class CourseDetailFirstPageRunnable implements Runnable {
    final CourseDetailActivity activity;

    CourseDetailFirstPageRunnable(CourseDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast assumes page 0 holds a DeferredInitFragment; any other type throws
     * ClassCastException.
     */
    @Override
    public void run() {
        ((DeferredInitFragment) activity.adapter.getItem(0)).scheduleInit();
    }
}
