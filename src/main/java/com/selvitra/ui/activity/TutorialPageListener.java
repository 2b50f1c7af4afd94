package com.selvitra.ui.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Tracks the current page so the auto-rotate runnable knows where it is.
 */
class TutorialPageListener implements ViewPager.OnPageChangeListener {
    final StaticTutorialActivity activity;

    TutorialPageListener(StaticTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int pos, float offset, int pixelOffset) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Overwrites the counter that the auto-rotate runnable increments, so swipes and rotation
        // share one index.
        activity.currentPage = pos;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
