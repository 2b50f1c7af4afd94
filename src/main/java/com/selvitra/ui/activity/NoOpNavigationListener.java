/*
 * Fills in the space navigation long-click listener with empty handlers, so long presses on the
 * centre button and items do nothing.
 */
package com.selvitra.ui.activity;

class NoOpNavigationListener implements com.luseen.spacenavigation.SpaceOnLongClickListener {
    final DynamicLandingScreenActivity activity;

    NoOpNavigationListener(DynamicLandingScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCentreButtonLongClick() {
    }

    @Override
    public void onItemLongClick(int i, String s) {
    }
}
