/*
 * Forwards any click on the view it is attached to into the dashboard activity's own back-press
 * handling.
 */
package com.selvitra.ui.activity;

import android.view.View;

class DashboardBackClickListener implements View.OnClickListener {
    final DashboardActivity activity;

    DashboardBackClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
