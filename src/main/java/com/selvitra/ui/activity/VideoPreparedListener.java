package com.selvitra.ui.activity;

import android.media.MediaPlayer;

/**
 * Called once the media player is ready: restores the saved position and
 * starts playback only when that position is the beginning, otherwise pauses.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final CarouseVideoContentActivity activity;

    VideoPreparedListener(CarouseVideoContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The loader shown in onCreate is hidden before the saved position is restored.
        activity.hideLoading();
        activity.videoView.seekTo(activity.position);
        // Position 0 starts playback. Any other saved position is restored but left paused.
        if (activity.position == 0) {
            activity.videoView.start();
        } else {
            activity.videoView.pause();
        }
    }
}
