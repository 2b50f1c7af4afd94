/*
 * Reacts to tab changes in the message list's ViewPager. When a page is selected, it schedules
 * deferred setup on that page's fragment and shows the activity's compose button only on the first
 * page. Scroll callbacks do nothing.
 */
package com.selvitra.message.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

class MessagePageChangeListener implements ViewPager.OnPageChangeListener {

    final MessageListActivity activity;
    final TabPagerAdapter fragmentAdapter;

    MessagePageChangeListener(MessageListActivity activity,TabPagerAdapter fragmentAdapter){
        this.activity=activity;this.fragmentAdapter=fragmentAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        Fragment fragment = fragmentAdapter.getFragment(position);
        if (fragment instanceof DeferredInitFragment) ((DeferredInitFragment)
                fragment).scheduleInit();

        // Position 0 shows the compose button and any later position hides it. Going from page 2
        // back to 0 therefore brings the button back.
        if(position == 0)
        {
            activity.composeButton.show();
        }
        else
            activity.composeButton.hide();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
