/*
 * Receiver for download-complete broadcasts that passes the context and the pending item name to
 * the activity's current DownloadTask. If no download was started, it does nothing.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    DownloadCompleteReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.downloader != null) {
            activity.downloader.onDownloadComplete(context, activity.pendingDownloadName);
        }
    }
}
