/*
 * Routes taps on the dashboard's bottom space navigation bar to screens. The centre button and
 * item id 6 start the dashboard again with extras that ask for a particular landing. The other
 * known item ids open search, the dynamic landing, the profile editor or the academy dashboard,
 * and unknown ids do nothing.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.selvitra.vitualacademy.ui.activity.VADashBoardActivity;

class DashboardNavigationListener implements com.luseen.spacenavigation.SpaceOnClickListener {
    final DashboardActivity activity;

    DashboardNavigationListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCentreButtonClick() {
        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.putExtra("is_announcementlanding_required", Boolean.TRUE);
        intent.putExtra("is_from_landing", Boolean.TRUE);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(int itemIndex, String itemName, int itemId) {
        Log.d("onItemClick ", itemIndex + " " + itemName + itemId);
        // Dispatch is on itemId, not on the position index. Ids with no case, such as 2, are only
        // logged.
        switch (itemId) {
            case 6:
                Intent intent1 = new Intent(activity, DashboardActivity.class);
                intent1.putExtra("is_traininglanding_required", Boolean.TRUE);
                intent1.putExtra("is_from_landing", Boolean.TRUE);
                activity.startActivity(intent1);
                break;
            case 4:
                activity.startActivity(new Intent(activity, SearchScreenActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, DynamicLandingScreenActivity.class));
                break;
            case 3:
                // Launched for a result under request code 10768. It is the only destination here
                // whose outcome is reported back to the dashboard.
                activity.startActivityForResult(new Intent(activity, EditProfileActivity.class), 10768);
                break;
            case 5:
                activity.startActivity(new Intent(activity, VADashBoardActivity.class));
                break;
        }
    }

    @Override
    public void onItemReselected(int itemIndex, String itemName) {
        Log.d("onItemReselected ", itemIndex + " " + itemName);
    }
}
