package com.selvitra.ui.activity;

import java.util.TimerTask;

/**
 * Posts the slide advance; when {@code videoButtonRequired} is set, nothing is
 * posted while the first page is shown.
 */
class TutorialTimerTask extends TimerTask {
    final TutorialActivity activity;

    TutorialTimerTask(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With videoButtonRequired, nothing advances while the first page is shown, until the user
        // leaves it.
        if (activity.videoButtonRequired) {
            if (activity.currentPage != 0) {
                activity.handler.post(activity.slideRunnable);
            }
        } else {
            activity.handler.post(activity.slideRunnable);
        }
    }
}
