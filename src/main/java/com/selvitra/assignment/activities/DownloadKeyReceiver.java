/*
 * Passes every broadcast it receives to the activity's downloadTask with a fixed key string, and
 * drops the broadcast while no task is set, so a null task is never called.
 */
package com.selvitra.assignment.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadKeyReceiver extends BroadcastReceiver {
    final AssignmentDetailActivity activity;

    DownloadKeyReceiver(AssignmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.downloadTask != null) {
            activity.downloadTask.handle(context, "asimnt_dwn_key");
        }
    }
}
