/*
 * Registered on the activity's pager, it takes the selected page's fragment from the adapter each
 * time a page becomes selected and, when that fragment is a DeferredInitFragment, asks it to
 * schedule its setup.
 */
package com.selvitra.analytics.ui.activities;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

/** Initializes the fragment of the page that gets selected. */
class TeamPageChangeListener implements ViewPager.OnPageChangeListener {
    final TeamAnalyticsActivity activity;
    final TabPagerAdapter adapter;

    TeamPageChangeListener(TeamAnalyticsActivity activity, TabPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Fragment fragment = adapter.getItem(position);
        if (fragment instanceof DeferredInitFragment) {
            ((DeferredInitFragment) fragment).scheduleInit();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
