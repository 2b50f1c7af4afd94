/*
 * Posted by the activity to run later on the main thread, it moves the pager to page 0 and asks
 * the adapter's first fragment to schedule its setup when it is a DeferredInitFragment.
 */
package com.selvitra.analytics.ui.activities;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

/** Selects the first page and initializes its fragment. */
class InitialPageRunnable implements Runnable {
    final TeamAnalyticsActivity activity;
    final ViewPager pager;
    final TabPagerAdapter adapter;

    InitialPageRunnable(TeamAnalyticsActivity activity, ViewPager pager, TabPagerAdapter adapter) {
        this.activity = activity;
        this.pager = pager;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        pager.setCurrentItem(0);
        Fragment initial = adapter.getItem(0);
        // The page change listener reacts only to selections, so this call covers the page shown
        // first.
        if (initial instanceof DeferredInitFragment) {
            ((DeferredInitFragment) initial).scheduleInit();
        }
    }
}
