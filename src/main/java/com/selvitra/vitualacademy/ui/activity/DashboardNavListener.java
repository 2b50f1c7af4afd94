/*
 * Turns navigation-bar taps into activity launches from the dashboard activity. The centre button
 * and tab type 6 both open DashboardActivity with is_from_landing set, and differ only in which
 * landing flag they add. Tab types 1 and 4 open their screens plainly, and tab type 3 opens the
 * profile editor for a result. Reselecting an item is only logged.
 */
package com.selvitra.vitualacademy.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.luseen.spacenavigation.SpaceOnClickListener;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.activity.DynamicLandingScreenActivity;
import com.selvitra.ui.activity.EditProfileActivity;
import com.selvitra.ui.activity.SearchScreenActivity;

/**
 * Routes taps from the space navigation bar to screens, using the third argument of onItemClick(int, String,
 * int).
 */
class DashboardNavListener implements SpaceOnClickListener {
    final VADashBoardActivity outerActivity;

    DashboardNavListener(VADashBoardActivity vaDashBoardActivity) {
        this.outerActivity = vaDashBoardActivity;
    }

    @Override // com.luseen.spacenavigation.SpaceOnClickListener
    public void onCentreButtonClick() {
        Intent intent = new Intent(this.outerActivity, DashboardActivity.class);
        intent.putExtra("is_announcementlanding_required", Boolean.TRUE);
        intent.putExtra("is_from_landing", Boolean.TRUE);
        this.outerActivity.startActivity(intent);
    }

    @Override // com.luseen.spacenavigation.SpaceOnClickListener
    public void onItemClick(int itemIndex, String itemName, int tabType) {
        // The itemName and tabType are joined with no separator, so index 2, name Search and type
        // 4 log as "2 Search4".
        Log.d("onItemClick ", itemIndex + " " + itemName + tabType);
        // Routing uses tabType, not itemIndex. Values 2 and 5, and anything not listed, do nothing.
        switch (tabType) {
            case 1:
                // Unlike case 3, these launches expect no result back.
                this.outerActivity.startActivity(new Intent(this.outerActivity, DynamicLandingScreenActivity.class));
                return;
            case 2:
            case 5:
            default:
                return;
            case 3:
                // Because it is started for a result with request code 10768, the outcome comes
                // back to the dashboard activity's onActivityResult with that code.
                this.outerActivity.startActivityForResult(new Intent(this.outerActivity, EditProfileActivity.class), 10768);
                return;
            case 4:
                this.outerActivity.startActivity(new Intent(this.outerActivity, SearchScreenActivity.class));
                return;
            case 6:
                Intent intent = new Intent(this.outerActivity, DashboardActivity.class);
                intent.putExtra("is_traininglanding_required", Boolean.TRUE);
                intent.putExtra("is_from_landing", Boolean.TRUE);
                this.outerActivity.startActivity(intent);
                return;
        }
    }

    @Override // com.luseen.spacenavigation.SpaceOnClickListener
    public void onItemReselected(int itemIndex, String itemName) {
        Log.d("onItemReselected ", itemIndex + " " + itemName);
    }
}
