package com.selvitra.ui.activity;

import android.media.MediaPlayer;

/**
 * When a clip finishes, advance to the next index and play it.
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final CarouseVideoContentActivity activity;

    VideoCompletionListener(CarouseVideoContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The index is advanced before playback, and this listener does no bounds check.
        activity.currentIndex++;
        activity.playCurrentVideo();
    }
}
