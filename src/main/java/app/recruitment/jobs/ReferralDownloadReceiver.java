/*
 * Forwards download-complete broadcasts to the referral fragment's networkCallback under the
 * referral download key, and ignores them while that field is null.
 */
package app.recruitment.jobs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReferralDownloadReceiver extends BroadcastReceiver {
    final ReferralFragment fragment;

    ReferralDownloadReceiver(ReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.networkCallback != null) {
            fragment.networkCallback.onDownloadComplete(context, "referral_download_key");
        }
    }
}
