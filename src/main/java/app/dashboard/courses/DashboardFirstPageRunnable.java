/*
 * Selects the first dashboard tab and schedules its deferred init; DashboardFragment posts it
 * once, with a delay, after the pager gets its adapter.
 */
package app.dashboard.courses;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

class DashboardFirstPageRunnable implements Runnable {
    final DashboardFragment dashboard;
    final ViewPager viewPager;
    final TabPagerAdapter adapter;

    DashboardFirstPageRunnable(DashboardFragment dashboardFragment, ViewPager viewPager, TabPagerAdapter tabPagerAdapter) {
        this.dashboard = dashboardFragment;
        this.viewPager = viewPager;
        this.adapter = tabPagerAdapter;
    }

    @Override
    public void run() {
        // Selecting page 0 while it is already current need not report a page change, so the page
        // listener may never see it and the init is scheduled here instead.
        this.viewPager.setCurrentItem(0);
        Fragment item = this.adapter.getItem(0);
        if (item instanceof DeferredInitFragment) {
            ((DeferredInitFragment) item).scheduleInit();
        }
    }
}
