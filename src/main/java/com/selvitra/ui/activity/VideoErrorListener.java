/*
 * Media error listener that runs the carousel activity's checkFirstLogin on any playback error,
 * whatever the what and extra codes.
 */
package com.selvitra.ui.activity;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final CarouseVideoContentActivity activity;

    VideoErrorListener(CarouseVideoContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.checkFirstLogin();
        // Returning false reports the error as not handled, which leaves the player's default
        // error handling to run.
        return false;
    }
}
