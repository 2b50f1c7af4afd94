/*
 * Runs on the activity's Timer thread and only posts slideRunnable to the activity's handler, so
 * the pager change happens on the thread that created that handler.
 */
package com.selvitra.preboarding.ui.activity;

import java.util.TimerTask;

class HomeAutoScrollTimerTask extends TimerTask {

    final PreBoardingHomeActivity activity;

    HomeAutoScrollTimerTask(PreBoardingHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(activity.slideRunnable);
    }
}
