/*
 * Opens the live-class alarm screen when this broadcast arrives, copying all the broadcast's
 * extras onto the launch intent, and reports RESULT_OK to the sender.
 */
package com.selvitra.broadcast;

import androidx.legacy.content.WakefulBroadcastReceiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selvitra.ui.activity.LiveClassAlarmActivity;

public class LiveClassScheduleReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent liveClassIntent = new Intent(context, LiveClassAlarmActivity.class);
		// A receiver's context is not an activity, so this flag is needed to start one from here.
		liveClassIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		liveClassIntent.putExtras(intent);
		context.startActivity(liveClassIntent);
		setResultCode(Activity.RESULT_OK);
	}
}
