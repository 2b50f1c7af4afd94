/*
 * On a playback error, hides the loading indicator, shows a short message and closes the video
 * screen; returning true tells the player the error was handled.
 */
package com.selvitra.offline_library.ui.activity;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final OfflineVideoActivity activity;

    ErrorListener(OfflineVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.hideLoading();
        activity.showToast("Something went wrong");
        activity.finish();
        return true;
    }
}
