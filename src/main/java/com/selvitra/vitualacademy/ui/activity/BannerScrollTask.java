/*
 * Timer callback that hands the banner runnable to the activity's handler, so the page change runs
 * on that handler's thread rather than the timer's.
 */
package com.selvitra.vitualacademy.ui.activity;

import java.util.TimerTask;

class BannerScrollTask extends TimerTask {
    final VADashBoardActivity outerActivity;

    BannerScrollTask(VADashBoardActivity vaDashBoardActivity) {
        this.outerActivity = vaDashBoardActivity;
    }

    @Override
    public void run() {
        this.outerActivity.handler.post(this.outerActivity.bannerRunnable);
    }
}
