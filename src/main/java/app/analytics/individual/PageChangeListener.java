/*
 * Pager listener that records the selected page on AnalyticsFragment and asks that page to
 * initialise when it is a DeferredInitFragment; scroll events are ignored.
 */
package app.analytics.individual;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AnalyticsFragment fragment;
    final TabPagerAdapter adapter;

    PageChangeListener(AnalyticsFragment fragment, TabPagerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int i, float f, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the page is looked up, so currentPage always matches the last selection.
        fragment.currentPage = position;
        Fragment fragment = adapter.getItem(position);
        // Pages that are not DeferredInitFragment are left alone.
        if (fragment instanceof DeferredInitFragment) {
            ((DeferredInitFragment) fragment).scheduleInit();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
