/*
 * Routes taps on the count items: the message count opens MessageListActivity and the notification
 * count opens NotificationListActivity. Any other view id is ignored.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.view.View;

import com.selvitra.R;
import com.selvitra.message.activity.MessageListActivity;
import com.selvitra.notification.activity.NotificationListActivity;

class MenuItemClickListener implements View.OnClickListener {
    final BaseActivity activity;

    MenuItemClickListener(BaseActivity baseactivity){
        this.activity = baseactivity;
    }

    public void onClick(View view) {
        // Dispatch is by view id, so one instance can serve both items.
        switch (view.getId()) {
            case R.id.message_count_item:
                activity.startActivity(new Intent(activity, MessageListActivity.class));
                break;
            case R.id.notifi_count_item:
                activity.startActivity(new Intent(activity, NotificationListActivity.class));
                break;
        }
    }
}
