/*
 * Calls the landing activity's loadData with request code 1 each time it runs.
 */
package com.selvitra.ui.activity;

class RefreshRunnable implements Runnable {
    final DynamicLandingScreenActivity activity;

    RefreshRunnable(DynamicLandingScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData(1);
    }
}
