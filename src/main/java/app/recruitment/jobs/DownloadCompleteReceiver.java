/*
 * Forwards the download-complete broadcast to the fragment's current DownloadTask under the jobs
 * download key, and does nothing while no download has been started.
 */
package app.recruitment.jobs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final JobsFragment fragment;

    DownloadCompleteReceiver(JobsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.downloader != null) {
            fragment.downloader.onDownloadComplete(context, "jobs_download_key");
        }
    }
}
