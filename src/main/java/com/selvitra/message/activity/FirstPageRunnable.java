/*
 * Moves the message list's ViewPager back to its first tab, then asks that tab's fragment to
 * schedule its setup when it is a DeferredInitFragment.
 */
package com.selvitra.message.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;

class FirstPageRunnable implements Runnable
{
    final MessageListActivity activity;
    final ViewPager viewPager;
    final TabPagerAdapter fragmentAdapter;

    FirstPageRunnable(MessageListActivity activity,ViewPager viewPager,TabPagerAdapter fragmentAdapter){
        this.activity=activity;this.viewPager=viewPager;this.fragmentAdapter=fragmentAdapter;
    }
    @Override
    public void run() {
        viewPager.setCurrentItem(0);
        // The fragment is looked up after the pager switches, so setup is scheduled for the page
        // now in view.
        Fragment fragment = fragmentAdapter.getFragment(0);
        if (fragment instanceof DeferredInitFragment) ((DeferredInitFragment)
                fragment).scheduleInit();
    }
}
