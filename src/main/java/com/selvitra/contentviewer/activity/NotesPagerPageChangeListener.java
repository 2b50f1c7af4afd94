/*
 * Reacts to page selection in the notes pager: the adapter is told the new page first, then the
 * activity gets the page index and the current time in milliseconds. Scroll callbacks are received
 * but do nothing.
 */
package com.selvitra.contentviewer.activity;

import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.TabsPagerAdapter;

class NotesPagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final NotesPagerActivity activity;
    final TabsPagerAdapter adapter;
    NotesPagerPageChangeListener(NotesPagerActivity notesPagerActivity, TabsPagerAdapter pagerAdapter) {
        super();
        activity = notesPagerActivity;
        adapter = pagerAdapter;
    }

    @Override
    public void onPageSelected(int position) {
        adapter.setSelectedPage(position);
        activity.onPageChanged(position, System.currentTimeMillis());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
