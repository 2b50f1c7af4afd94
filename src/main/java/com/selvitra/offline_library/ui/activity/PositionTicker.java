/*
 * One progress tick: it posts the next tick first, then stores the position in whole seconds, e.g.
 * 61500 ms gives 61.
 */
package com.selvitra.offline_library.ui.activity;

class PositionTicker implements Runnable {
    final OfflineVideoActivity activity;

    PositionTicker(OfflineVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scheduleProgressTick();
        activity.watchedSeconds = activity.videoView.getCurrentPosition() / 1000;
    }
}
