/*
 * Runnable that, when run, calls requestAnnouncement(45) on the splash activity it was built with.
 */
package com.selvitra.ui.activity;

class SplashDelayRunnable implements Runnable {
    final SplashActivity activity;

    SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestAnnouncement(45);
    }
}
