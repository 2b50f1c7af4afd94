/*
 * On a tap, retries the landing screen's loads if updateNetworkViews reports a connection;
 * otherwise it shows an offline message.
 */
package com.selvitra.ui.activity;

import android.view.View;

class OnlineCheckListener implements View.OnClickListener {
    final DynamicLandingScreenActivity activity;

    OnlineCheckListener(DynamicLandingScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.updateNetworkViews()) {
            // Loads run only while activityTypes is still null, so a tap after data has arrived
            // reloads nothing; requests 93, 101 and 106 also depend on the activity's feature
            // flags.
            if (activity.activityTypes == null) {
                activity.loadData(65);
                activity.loadData(1);
                if (activity.bannerEnabled) {
                    activity.loadData(93);
                }
                if (activity.analyticsEnabled) {
                    activity.loadData(101);
                }
                if (activity.bottomTabEnabled) {
                    activity.loadData(106);
                }
            }
        } else {
            activity.showSnackbarMessage("You still seems to be Offline");
        }
    }
}
