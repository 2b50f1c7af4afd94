/*
 * Passes any broadcast to the activity's downloadTask under media_dnd_key; while downloadTask is
 * null, the broadcast is ignored.
 */
package com.selvitra.contentviewer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VideoDetailDndReceiver extends BroadcastReceiver {
    final VideoDetailActivity activity;
    VideoDetailDndReceiver(VideoDetailActivity videodetail) {
        super();
        activity = videodetail;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.downloadTask != null)
            activity.downloadTask.handle(context, "media_dnd_key");
    }
}
