/*
 * The delayed step of DashboardFragment.selectTabWithRefresh. It moves the pager to tab 0 and, if
 * that tab holds an AnnouncementFragment, passes the stored value to filterByContentType. That
 * value is an announcement filter, not a pager index; other tab types get no filter.
 */
package app.course;

import androidx.fragment.app.Fragment;

import app.ui.adapter.TabPagerAdapter;

class SelectTabRunnable implements Runnable {
    final DashboardFragment fragment;
    final int position;

    SelectTabRunnable(DashboardFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.viewPager.setCurrentItem(0);
        TabPagerAdapter adapter = (TabPagerAdapter) fragment.viewPager.getAdapter();
        Fragment currentFragment = adapter.getItem(0);
        if (currentFragment instanceof AnnouncementFragment)
            ((AnnouncementFragment) currentFragment).filterByContentType(position);
    }
}
