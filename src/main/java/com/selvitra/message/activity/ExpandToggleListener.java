/*
 * Switches the recipient line on the message detail screen between one line and up to fifty, swaps
 * the arrow icon, and flips the activity's expanded flag so the next click reverses it.
 */
package com.selvitra.message.activity;

import android.view.View;

import com.selvitra.R;

/*
	Listener to expand or collapse the recipient line
 */
class ExpandToggleListener implements View.OnClickListener {
	final MessageDetailActivity activity;

	@Override
	public void onClick(View view) {
		if (this.activity.expanded) {
			this.activity.expandIcon.setImageResource(R.drawable.arrow_collapsed);
			this.activity.toUserText.setMaxLines(1);
		}
		else {
			this.activity.expandIcon.setImageResource(R.drawable.arrow_expanded);
			this.activity.toUserText.setMaxLines(50);
		}

		// The flag flips after the views change, so the branch above always reads the state from
		// before this click.
		this.activity.expanded = !this.activity.expanded;
	}

	ExpandToggleListener(MessageDetailActivity activity) {
		this.activity = activity;
	}
}
