/*
 * Follows the dashboard pager. On every scroll step it refreshes the action bar title. On
 * selection it records the new tab in DashboardFragment.currentTab and calls scheduleInit when the
 * tab is a DeferredInitFragment. It reads the fragment's title field, so this listener and
 * setTitle apply the same rule: the custom title on tab 0 when non-empty, the app title otherwise.
 */
package app.course;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.ui.adapter.TabPagerAdapter;
import app.util.StringUtils;

import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;

class DashboardPageChangeListener implements ViewPager.OnPageChangeListener {
    final DashboardFragment fragment;
    final ViewPager pager;
    final TabPagerAdapter adapter;

    DashboardPageChangeListener(DashboardFragment fragment, ViewPager pager, TabPagerAdapter adapter) {
        this.fragment = fragment;
        this.pager = pager;
        this.adapter = adapter;
    }

    /**
     * Runs on each scroll frame but uses the pager's current item rather than the scrolled
     * position. The title therefore only changes once the current item changes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ((DashboardActivity) fragment.getBaseActivity())
                .setActionBarTitle(
                        pager.getCurrentItem() == 0 && !StringUtils.isEmpty(fragment.title)
                                ? fragment.title : fragment.getString(R.string.app_title)
                );
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentTab = position;

        Fragment currentFragment = adapter.getItem(position);
        if (currentFragment instanceof DeferredInitFragment) {
            ((DeferredInitFragment) currentFragment).scheduleInit();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
