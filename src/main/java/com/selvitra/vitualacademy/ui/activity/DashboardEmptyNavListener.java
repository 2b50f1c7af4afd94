/*
 * Long-press listener for the dashboard's space navigation bar. Both handlers are empty, so long
 * presses on the centre button or on any item have no effect.
 */
package com.selvitra.vitualacademy.ui.activity;

import com.luseen.spacenavigation.SpaceOnLongClickListener;

class DashboardEmptyNavListener implements SpaceOnLongClickListener {
    final VADashBoardActivity outerActivity;

    DashboardEmptyNavListener(VADashBoardActivity vaDashBoardActivity) {
        this.outerActivity = vaDashBoardActivity;
    }

    @Override // com.luseen.spacenavigation.SpaceOnLongClickListener
    public void onCentreButtonLongClick() {
    }

    @Override // com.luseen.spacenavigation.SpaceOnLongClickListener
    public void onItemLongClick(int itemIndex, String itemName) {
    }
}
