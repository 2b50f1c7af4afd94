/*
 * Dialog click handler for the video detail screen; onClick takes no action and leaves the
 * activity unchanged, keeping only a reference to it.
 */
package com.selvitra.contentviewer.activity;

import android.content.DialogInterface;

class VideoDetailDialogCancelListener implements DialogInterface.OnClickListener {
    final VideoDetailActivity activity;

    VideoDetailDialogCancelListener(VideoDetailActivity VideoDetailActivity){
        super();
        activity = VideoDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

    }
}
