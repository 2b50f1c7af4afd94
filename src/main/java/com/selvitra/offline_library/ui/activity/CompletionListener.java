/*
 * Closes the video screen once playback reaches the end.
 */
package com.selvitra.offline_library.ui.activity;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final OfflineVideoActivity activity;

    CompletionListener(OfflineVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Set before finish() so scheduleProgressTick stops posting new ticks.
        activity.finished = true;
        activity.finish();
    }
}
