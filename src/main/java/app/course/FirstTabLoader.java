/*
 * DashboardFragment posts this runnable 200 ms after building its pager when the first tab is
 * requested. It selects tab 0 and, if that tab's fragment is a DeferredInitFragment, calls
 * scheduleInit so its content loads, just as DashboardPageChangeListener does on selection.
 */
package app.course;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

class FirstTabLoader implements Runnable {
    final DashboardFragment fragment;
    final ViewPager pager;
    final TabPagerAdapter adapter;

    FirstTabLoader(DashboardFragment fragment, ViewPager pager, TabPagerAdapter adapter) {
        this.fragment = fragment;
        this.pager = pager;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        pager.setCurrentItem(0);
        Fragment currentFragment = adapter.getItem(0);

        if (currentFragment instanceof DeferredInitFragment) {
            ((DeferredInitFragment) currentFragment).scheduleInit();
        }
    }
}
