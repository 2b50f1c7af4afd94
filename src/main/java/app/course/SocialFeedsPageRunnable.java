/*
 * Runs once after a delay, showing page 0 and scheduling that page's deferred setup directly, so
 * the first page is set up without relying on the page listener.
 */
package app.course;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

class SocialFeedsPageRunnable implements Runnable {
    final SocialFeedsFragment fragment;
    final ViewPager pager;
    final TabPagerAdapter pagerAdapter;

    SocialFeedsPageRunnable(SocialFeedsFragment fragment, ViewPager pager, TabPagerAdapter pagerAdapter) {
        this.fragment = fragment;
        this.pager = pager;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void run() {
        pager.setCurrentItem(0);
        Fragment f = pagerAdapter.getFragment(0);
        if (f instanceof DeferredInitFragment) {
            ((DeferredInitFragment) f).scheduleInit();
        }
    }
}
