/*
 * Keeps the radio group in step with the social feeds pager and starts the deferred setup of each
 * page when it is selected. The radio button children must be in page order, because the selected
 * position is used as the child index.
 */
package app.course;

import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

class SocialFeedsPageListener implements ViewPager.OnPageChangeListener {
    final SocialFeedsFragment fragment;
    final TabPagerAdapter pagerAdapter;

    SocialFeedsPageListener(SocialFeedsFragment fragment, TabPagerAdapter pagerAdapter) {
        this.fragment = fragment;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Fragment f = pagerAdapter.getFragment(position);
        if (f instanceof DeferredInitFragment) {
            ((DeferredInitFragment) f).scheduleInit();
        }
        ((RadioButton) fragment.radioGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
