/*
 * Repaints the star icon on the message detail screen when a broadcast reports the message's mark
 * state.
 */
package com.selvitra.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvitra.R;

/*
	Receiver to receive important icon updation event
 */
class ImportantStatusReceiver extends BroadcastReceiver {
	final MessageDetailActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without is_doubt counts as marked and shows the filled star.
		boolean isDoubt = intent.getBooleanExtra("is_doubt", true);
		this.activity.importantIcon.setImageResource(isDoubt ? R.drawable.ic_star_filled : R.drawable.ic_star_blank);
	}

	ImportantStatusReceiver(MessageDetailActivity activity) {
		this.activity = activity;
	}
}
