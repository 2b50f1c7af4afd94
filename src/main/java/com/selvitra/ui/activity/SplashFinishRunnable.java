/*
 * Runnable that, when run, makes the splash activity move on through its navigateToNextScreen
 * method.
 */
package com.selvitra.ui.activity;

class SplashFinishRunnable implements Runnable {
    final SplashActivity activity;

    SplashFinishRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigateToNextScreen();
    }
}
