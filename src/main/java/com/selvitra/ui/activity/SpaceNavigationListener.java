/*
 * Bottom navigation handler for the edit profile screen. The centre button and the known tab types
 * each start another activity, and boolean extras tell DashboardActivity which landing to open.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.selvitra.vitualacademy.ui.activity.VADashBoardActivity;

class SpaceNavigationListener implements com.luseen.spacenavigation.SpaceOnClickListener
{
final EditProfileActivity activity;

    SpaceNavigationListener(EditProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCentreButtonClick() {
        Intent intent = new Intent(this.activity, DashboardActivity.class);
        // The centre button opens DashboardActivity with the announcement landing flag and the
        // from-landing flag both set.
        intent.putExtra("is_announcementlanding_required", Boolean.TRUE);
        intent.putExtra("is_from_landing", Boolean.TRUE);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(int itemIndex, String itemName, int tabType)
    {
        Log.d("onItemClick ", itemIndex + " " + itemName + tabType);
        // The tab type picks the destination, not the index or name. Type 1 opens the dynamic
        // landing, 4 search, 5 VADashBoardActivity and 6 DashboardActivity with the training
        // landing flag. Any other type only logs.
        switch (tabType) {
            case 1:
                activity.startActivity(new Intent(activity, DynamicLandingScreenActivity.class));
                break;
            case 4:
                activity.startActivity(new Intent(activity, SearchScreenActivity.class));
                break;
            case 5:
                activity.startActivity(new Intent(activity, VADashBoardActivity.class));
                break;
            case 6:
                Intent intent = new Intent(activity, DashboardActivity.class);
                intent.putExtra("is_traininglanding_required", Boolean.TRUE);
                intent.putExtra("is_from_landing", Boolean.TRUE);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemReselected(int itemIndex, String itemName)
    {
        // Reselecting a tab only logs it and starts nothing.
        Log.d("onItemReselected ", itemIndex + " " + itemName);
    }
}
