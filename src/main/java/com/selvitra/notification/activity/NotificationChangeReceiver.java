/*
 * Marks the notification last selected in the list activity as read and redraws the list whenever
 * the dataset-changed broadcast arrives.
 */
package com.selvitra.notification.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NotificationChangeReceiver extends BroadcastReceiver {
    final NotificationListActivity activity;

    NotificationChangeReceiver(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the selection current at delivery time, not at registration time.
        activity.selectedNotification.setIsRead("1");
        activity.adapter.notifyDataSetChanged();
    }
}
