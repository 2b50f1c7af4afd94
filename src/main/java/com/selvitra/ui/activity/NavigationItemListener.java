/*
 * Routes taps on the landing activity's space navigation bar to other screens. The centre button
 * opens the dashboard in announcement landing mode, item taps are chosen by tabIndex, and
 * reselection is only logged.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.selvitra.vitualacademy.ui.activity.VADashBoardActivity;

class NavigationItemListener implements com.luseen.spacenavigation.SpaceOnClickListener {
    final DynamicLandingScreenActivity activity;

    NavigationItemListener(DynamicLandingScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCentreButtonClick() {
        Intent dashboardIntent = new Intent(activity, DashboardActivity.class);
        dashboardIntent.putExtra("is_announcementlanding_required", Boolean.TRUE);
        dashboardIntent.putExtra("is_from_landing", Boolean.TRUE);
        activity.startActivity(dashboardIntent);
    }

    @Override
    public void onItemClick(int itemIndex, String itemName, int tabIndex) {
        Log.d("onItemClick ", "" + itemIndex + " " + itemName + tabIndex);
        // Only tab indexes 3 to 6 start a screen; itemIndex plays no part in routing, and any
        // other tabIndex does nothing.
        switch (tabIndex) {
            case 3:
                Intent editProfileIntent = new Intent(activity, EditProfileActivity.class);
                // Started for a result with code 10768, so the landing activity's onActivityResult
                // gets that code back when profile editing ends.
                activity.startActivityForResult(editProfileIntent, 10768);
                break;

            case 4:
                Intent searchIntent = new Intent(activity, SearchScreenActivity.class);
                activity.startActivity(searchIntent);
                break;

            case 5:
                Intent vaIntent = new Intent(activity, VADashBoardActivity.class);
                activity.startActivity(vaIntent);
                break;

            case 6:
                Intent trainingIntent = new Intent(activity, DashboardActivity.class);
                // Uses the same is_from_landing extra as the centre button but sets the training
                // landing flag instead of the announcement one.
                trainingIntent.putExtra("is_traininglanding_required", Boolean.TRUE);
                trainingIntent.putExtra("is_from_landing", Boolean.TRUE);
                activity.startActivity(trainingIntent);
                break;
        }
    }

    @Override
    public void onItemReselected(int itemIndex, String itemName) {
        Log.d("onItemReselected ", "" + itemIndex + " " + itemName);
    }
}
