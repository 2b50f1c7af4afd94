package com.selvitra.ui.activity;

/**
 * Both callbacks do nothing. The instance only fills the listener slot.
 */
class NoOpNavigationListener implements com.luseen.spacenavigation.r {
    final DynamicLandingScreenActivity activity;

    NoOpNavigationListener(DynamicLandingScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i, String s) {
    }
}
