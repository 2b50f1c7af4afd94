/*
 * Closes the video player screen when the attached view is clicked, by finishing the activity.
 */
package com.selvitra.ui.activity;

import android.view.View;

class VideoPlayCloseClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    VideoPlayCloseClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
