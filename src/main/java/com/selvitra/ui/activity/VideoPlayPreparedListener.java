/*
 * Once the video is prepared, hides the loader and seeks to the saved position. Playback starts on
 * its own only from zero; otherwise the video waits, paused, at the restored position.
 */
package com.selvitra.ui.activity;

import android.media.MediaPlayer;

class VideoPlayPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayActivity activity;

    VideoPlayPreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.hideLoading();
        activity.videoView.seekTo(activity.playbackPosition);
        if (activity.playbackPosition == 0) {
            activity.videoView.start();
        } else {
            activity.videoView.pause();
        }
    }
}
