/*
 * Page-change listener for the course detail pager: it stores the selected index in the activity's
 * currentPage and works on the adapter's fragment at that index.
 */
package com.selvitra.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;

/**
 * Triggers lazy fragment init when a page is selected.
 */
class CourseDetailPageListener implements ViewPager.OnPageChangeListener {
    final CourseDetailActivity activity;

    CourseDetailPageListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int pos, float offset, int pixelOffset) {
    }

    @Override
    public void onPageSelected(int pos) {
        activity.currentPage = pos;
        Fragment currentPageFragment = activity.adapter.getItem(pos);
        // Fragments that are not DeferredInitFragment only update currentPage; the rest get
        // scheduleInit on each selection, including a return to a page seen before.
        if (currentPageFragment instanceof DeferredInitFragment)
            ((DeferredInitFragment) currentPageFragment).scheduleInit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
