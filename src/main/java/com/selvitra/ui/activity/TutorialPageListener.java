package com.selvitra.ui.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Tracks the current page so the auto-rotate runnable knows where it is.
 */
class TutorialPageListener implements ViewPager.f {
    final StaticTutorialActivity activity;

    TutorialPageListener(StaticTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int pos, float offset, int pixelOffset) {
    }

    @Override
    public void b(int pos) {
        // Overwrites the counter that the auto-rotate runnable increments, so swipes and rotation
        // share one index.
        activity.currentPage = pos;
    }

    @Override
    public void a(int state) {
    }
}
