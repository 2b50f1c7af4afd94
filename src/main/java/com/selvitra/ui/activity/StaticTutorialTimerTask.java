package com.selvitra.ui.activity;

import java.util.TimerTask;

/**
 * Posts the slide-advance runnable to the activity's handler.
 */
class StaticTutorialTimerTask extends TimerTask {
    final StaticTutorialActivity activity;

    StaticTutorialTimerTask(StaticTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The timer thread does not touch the pager itself; the slide runnable is posted to the
        // handler.
        activity.handler.post(activity.slideRunnable);
    }
}
