/*
 * Broadcast receiver that invalidates the activity's options menu for any intent it receives, so
 * the menu is built again through onCreateOptionsMenu.
 */
package com.selvitra.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileUpdateReceiver extends BroadcastReceiver
{
final BaseActivity activity;

    ProfileUpdateReceiver(BaseActivity baseactivity)
    {
        super();
        activity = baseactivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        activity.invalidateOptionsMenu();
    }
}
