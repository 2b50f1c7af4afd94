/*
 * Selects the first tab of a pager and, when that tab's fragment is a DeferredInitFragment, asks
 * it to schedule its init. RecruitmentFragment posts it to the main looper after building the
 * pager, so the first page starts loading without a tab change.
 */
package app.recruitment.jobs;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

class FirstPageSelector implements Runnable {

    final RecruitmentFragment owner;
    final ViewPager pager;
    final TabPagerAdapter tabAdapter;

    FirstPageSelector(RecruitmentFragment fragment, ViewPager viewPager, TabPagerAdapter pagerAdapter) {
        owner = fragment;
        pager = viewPager;
        tabAdapter = pagerAdapter;
    }
    @Override
    public void run() {
        pager.setCurrentItem(0);
        Fragment frag = tabAdapter.getItem(0);

        if(frag instanceof DeferredInitFragment){
            ((DeferredInitFragment)frag).scheduleInit();
        }
    }
}
