/*
 * Long-press listener for the dashboard navigation bar whose handlers do nothing, so long presses
 * on the centre button or any item are ignored.
 */
package com.selvitra.ui.activity;

class DashboardNavigationNoOpListener implements com.luseen.spacenavigation.SpaceOnLongClickListener {
    final DashboardActivity activity;

    DashboardNavigationNoOpListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCentreButtonLongClick() {

    }

    @Override
    public void onItemLongClick(int itemIndex, String itemName) {
    }
}
