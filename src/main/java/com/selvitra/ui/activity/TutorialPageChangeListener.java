package com.selvitra.ui.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps {@code currentPage} in sync with what the viewpager is showing so
 * {@link TutorialAdvanceRunnable} knows where it is.
 */
class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {
    final TutorialActivity activity;

    TutorialPageChangeListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int pageNumber, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pageNumber) {
        // Swipes overwrite the counter, so the next advance starts from the page the user chose.
        activity.currentPage = pageNumber;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
