/*
 * Once the video is ready, hides loading and jumps to the saved position. It plays only from
 * position 0 and stays paused otherwise. It then records the duration in seconds and starts the
 * tick chain.
 */
package com.selvitra.offline_library.ui.activity;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final OfflineVideoActivity activity;

    PreparedListener(OfflineVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.hideLoading();
        activity.videoView.seekTo(activity.position);
        if (activity.position == 0) {
            activity.videoView.start();
        } else {
            activity.videoView.pause();
        }
        // Integer division drops the remainder, so a 1999 ms clip gives 1.
        activity.durationSeconds = activity.videoView.getDuration() / 1000;
        activity.scheduleProgressTick();
    }
}
