/*
 * Broadcast receiver tied to one dashboard activity. It does no filtering or checking of its own
 * and leaves all reading of the intent to the activity's bookmark handler.
 */
package com.selvitra.vitualacademy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DashboardBroadcastReceiver extends BroadcastReceiver {
    final VADashBoardActivity outerActivity;

    DashboardBroadcastReceiver(VADashBoardActivity vaDashBoardActivity) {
        this.outerActivity = vaDashBoardActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Passes every received intent unchanged to the dashboard activity's handleBookmarkResult.
        this.outerActivity.handleBookmarkResult(intent);
    }
}
