/*
 * Asks a dashboard tab to schedule its deferred init when the pager selects it; only pages that
 * are DeferredInitFragments are asked.
 */
package app.dashboard.courses;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

class DashboardPageListener implements ViewPager.OnPageChangeListener {
    final DashboardFragment dashboard;
    final TabPagerAdapter adapter;

    DashboardPageListener(DashboardFragment dashboardFragment, TabPagerAdapter tabPagerAdapter) {
        this.dashboard = dashboardFragment;
        this.adapter = tabPagerAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Called on every selection change, including a return to a tab seen before, so scheduleInit
     * can run more than once for one fragment.
     */
    @Override
    public void onPageSelected(int position) {
        Fragment item = this.adapter.getItem(position);
        if (item instanceof DeferredInitFragment) {
            ((DeferredInitFragment) item).scheduleInit();
        }
    }
}
