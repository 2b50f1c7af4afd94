/*
 * Routes a dashboard navigation click according to the activity's isFromVoc flag.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.view.View;

class DashboardNavClickListener implements View.OnClickListener {
     final DashboardActivity activity;
    DashboardNavClickListener(final DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dashboard is not finished in this branch, so it stays on the back stack.
        if (activity.isFromVoc) {
            activity.startActivity(new Intent(activity, DynamicLandingScreenActivity.class));
        } else {
            activity.finish();
        }
    }
}
