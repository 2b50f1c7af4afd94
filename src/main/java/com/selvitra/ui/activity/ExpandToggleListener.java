/*
 * Flips the landing activity's shared hasData flag on each click and makes the course adapter,
 * toggle label and icon follow it.
 */
package com.selvitra.ui.activity;

import android.view.View;

import com.selvitra.R;

class ExpandToggleListener implements View.OnClickListener {
    final DynamicLandingScreenActivity activity;

    ExpandToggleListener(DynamicLandingScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The adapter mode, label and icon are all read from hasData after the flip, so they stay
        // in step.
        activity.hasData = !activity.hasData;
        activity.courseAdapter.setShowAll(activity.hasData);

        activity.expandCollapseText.setText(activity.hasData ? "Collapse" : "Expand");
        activity.expandCollapseText.setCompoundDrawablesWithIntrinsicBounds(
                activity.hasData ? R.drawable.ic_collapse : R.drawable.ic_expand,
                0, 0, 0);
    }
}
