/*
 * Hosts a three-tab pager of announcements, trainings and events, and keeps the action bar title
 * in step with the current tab. onCreateView reads two boolean resources and the preference store
 * before setupViewPager, which uses them and the arguments to pick each tab's fragment.
 * DashboardPageChangeListener records currentTab and starts deferred loading of the selected tab.
 * FirstTabLoader does the same for tab 0 after a delay. selectTabWithRefresh returns to the first
 * tab and later passes a value to the announcements tab as a filter, via SelectTabRunnable.
 */
package app.course;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.BaseFragment;
import app.ui.adapter.TabPagerAdapter;
import app.util.StringUtils;

import com.base.persistence.PreferenceStore;
import com.google.android.material.tabs.TabLayout;
import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;

public class DashboardFragment extends BaseFragment {

    /**
     * Package-visible so SelectTabRunnable can reach it. It is null before onCreateView.
     */
    ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * A custom title that is shown only while tab 0 is current and the title is non-empty.
     * DashboardPageChangeListener reads it too.
     */
    String title;
    /**
     * Written only by DashboardPageChangeListener.onPageSelected, so it stays 0 until a page
     * selection fires.
     */
    int currentTab;
    private int defaultTab = 0;
    private boolean trainingEnabled;
    private boolean calendarEnabled;

    private PreferenceStore prefs;


    public DashboardFragment() {
        // Required empty public constructor
    }

    /**
     * The argument is not a pager index. After 100 ms, SelectTabRunnable moves the pager to tab 0
     * and passes the value to the announcements fragment as a content-type filter. Example:
     * calling this with 2 while on tab 1 switches to tab 0 now, then filters announcements with 2.
     */
    public void selectTabWithRefresh(int position) {

        if (currentTab != defaultTab) {
            viewPager.setCurrentItem(defaultTab);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new SelectTabRunnable(this, position), 100);
    }

    public void selectTab(int tabPosition) {
        if (currentTab != tabPosition)
            viewPager.setCurrentItem(tabPosition);
    }

    /**
     * Stores the title and applies it at once only if tab 0 is showing and the title is non-empty;
     * otherwise the app title is shown. The page listener reapplies the same rule on every scroll.
     */
    public void setTitle(String title) {
        this.title = title;
        ((DashboardActivity) getBaseActivity())
                .setActionBarTitle(viewPager.getCurrentItem() == 0 && !StringUtils.isEmpty(this.title)
                        ? this.title : getString(R.string.app_title));
    }

    /**
     * Returns the adapter's getItem result for the current index. The cast relies on the adapter
     * being the TabPagerAdapter set in setupViewPager.
     */
    public Fragment getCurrentFragment() {
        TabPagerAdapter adapter = (TabPagerAdapter) viewPager.getAdapter();
        return adapter.getItem(viewPager.getCurrentItem());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_els_dashboard_main, null);
        // Both flags must be read before setupViewPager, which uses them to choose the trainings
        // and events fragments.
        trainingEnabled = getResources().getBoolean(R.bool.isProductTrainingFragmentRequired);
        calendarEnabled = getResources().getBoolean(R.bool.is_calender_v2);
        prefs =PreferenceStore.getInstance(getBaseActivity());
        viewPager = rootView.findViewById(R.id.viewpager);

        tabLayout = rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);


        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.app_title));

        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Requires the caller to have set arguments. A missing "selected_tab_position" means tab
        // 0.
        int position = getArguments().getInt("selected_tab_position", 0);
        String selectedContentType = getArguments().getString("announcement_filter_type");
        String category_type = getArguments().getString("category_type");
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(AnnouncementFragment.newInstance(-1, selectedContentType, category_type), getString(R.string.tab_announcment), null);
        Fragment fragment;
        if (trainingEnabled) {
            fragment = new ProductsTrainingFragment();
        } else {
            fragment = new TrainingsFragment();
        }
        adapter.addFragment(fragment, getString(R.string.tab_trainings), null);
        // CalendarFragment is used only when the calendar flag is on and app_type is neither LMS
        // nor ULS, compared case-insensitively. Every other case gets EventCalendarFragment.
        // Example: flag on with app_type "uls" gives EventCalendarFragment.
        if (calendarEnabled && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS"))
            adapter.addFragment(new CalendarFragment(), getString(R.string.tab_events), null);
        else
            adapter.addFragment(new EventCalendarFragment(), getString(R.string.tab_events), null);


        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new DashboardPageChangeListener(this, viewPager, adapter));

        // For tab 0, FirstTabLoader selects the tab and starts its deferred load after 200 ms,
        // instead of relying on the page listener. Any other position is set directly, and the
        // listener's onPageSelected starts that tab's load.
        if (position == 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new FirstTabLoader(this, viewPager, adapter), 200);
        } else
            viewPager.setCurrentItem(position);

        // The limit equals the tab count, three here, so every tab's page is kept alive while the
        // user swipes between tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }
}
