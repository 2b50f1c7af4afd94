/*
 * Runs on the Timer's thread and posts the activity's sliderRunnable to its sliderHandler, so that
 * the runnable runs on the handler's thread.
 */
package com.selvitra.preboarding.ui.activity;

import java.util.TimerTask;

class CourseAutoScrollTimerTask extends TimerTask {

    final CourseListingActivity activity;

    CourseAutoScrollTimerTask(CourseListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sliderHandler.post(activity.sliderRunnable);
    }
}
