/*
 * Delayed task that moves the pager to page 0 and calls scheduleInit on that page, since the
 * initial display of the first page produces no page selection event.
 */
package app.analytics.individual;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

final class ShowFirstPageTask implements Runnable {
    final AnalyticsFragment fragment;
    final ViewPager pager;
    final TabPagerAdapter adapter;

    ShowFirstPageTask(AnalyticsFragment fragment, ViewPager pager, TabPagerAdapter adapter) {
        this.fragment = fragment;
        this.pager = pager;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Run after the adapter is set so index 0 exists; with no pages, getItem(0) would be asked
        // for a page the adapter does not have.
        pager.setCurrentItem(0);
        Fragment fragment = adapter.getItem(0);
        if (fragment instanceof DeferredInitFragment) {
            ((DeferredInitFragment) fragment).scheduleInit();
        }
    }
}
