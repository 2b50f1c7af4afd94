/*
 * When a video ends, advances the player's current index and asks the activity to play the entry
 * at the new index.
 */
package com.selvitra.ui.activity;

import android.media.MediaPlayer;

class VideoPlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayActivity activity;

    VideoPlayCompletionListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.currentIndex++;
        activity.playCurrentVideo();
    }
}
