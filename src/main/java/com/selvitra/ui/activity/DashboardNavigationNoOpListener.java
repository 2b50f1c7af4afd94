package com.selvitra.ui.activity;

/**
 * Both callbacks are empty, so events sent to this listener have no effect.
 */
class DashboardNavigationNoOpListener implements com.luseen.spacenavigation.r {
    final DashboardActivity activity;

    DashboardNavigationNoOpListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int itemIndex, String itemName) {
    }
}
