/*
 * Rebuilds the dashboard's options menu on every broadcast it receives, ignoring the intent's
 * action and extras.
 */
package com.selvitra.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DashboardReceiver extends BroadcastReceiver {
     final DashboardActivity activity;

    DashboardReceiver(final DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        activity.refreshOptionsMenu();
    }
}
