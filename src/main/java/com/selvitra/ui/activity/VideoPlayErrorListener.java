/*
 * Sends the user to login whenever the player reports an error. Returning false lets the player
 * also fire its completion callback.
 */
package com.selvitra.ui.activity;

import android.media.MediaPlayer;

class VideoPlayErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayActivity activity;

    VideoPlayErrorListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        activity.goToLogin();
        return false;
    }
}
