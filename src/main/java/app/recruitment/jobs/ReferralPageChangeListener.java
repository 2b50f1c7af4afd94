/*
 * Reacts to tab selection in RecruitmentFragment's pager. It stores the selected index in the
 * fragment's currentTab and asks that tab's fragment, when it is a DeferredInitFragment, to
 * schedule its init; the scroll callbacks do nothing.
 */
package app.recruitment.jobs;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

class ReferralPageChangeListener implements ViewPager.OnPageChangeListener {

    final RecruitmentFragment recruitmentFragment;
    final TabPagerAdapter tabAdapter;

    ReferralPageChangeListener(RecruitmentFragment recruitmentFragment, TabPagerAdapter pagerAdapter) {
        this.recruitmentFragment = recruitmentFragment;
        tabAdapter = pagerAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // non implemented
    }

    @Override
    public void onPageSelected(int position) {

        recruitmentFragment.currentTab = position;
        Fragment frag = tabAdapter.getItem(position);

        // Tabs whose fragment is not a DeferredInitFragment are only recorded, not initialised.
        if(frag instanceof DeferredInitFragment){
            ((DeferredInitFragment)frag).scheduleInit();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // non implemented
    }
}
