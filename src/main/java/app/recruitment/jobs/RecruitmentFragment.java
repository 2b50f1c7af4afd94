/*
 * Hosts a two-tab pager of job posts and referrals, and keeps the activity title set to the
 * recruitment title. onCreateView builds the pager through setupPager. That method attaches
 * ReferralPageChangeListener, which records the current tab and triggers deferred init on
 * selection, and posts FirstPageSelector to start the first page's init.
 */
package app.recruitment.jobs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.ui.BaseFragment;
import app.ui.adapter.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;

public class RecruitmentFragment extends BaseFragment {

    private ViewPager viewPager;
    int currentTab;

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_recruitment));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recruitment_main, null);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        setupPager(viewPager);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so the title is also restored here when
        // the fragment becomes visible again.
        if (!hidden) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_recruitment));
        }
    }

    private void setupPager(ViewPager pager) {

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(new JobsFragment(), "Job Posts", null);
        pagerAdapter.addFragment(new ReferralFragment(), "My Referrals", null);

        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ReferralPageChangeListener(this, pagerAdapter));

        Handler handler = new Handler(Looper.getMainLooper());
        // Posting with a 200 ms delay runs FirstPageSelector after onCreateView has returned, once
        // the adapter and tabs are attached.
        handler.postDelayed(new FirstPageSelector(this, pager, pagerAdapter), 200);
        // The offscreen limit equals the tab count (2), so both tab fragments stay alive while
        // swiping between them.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
    }
}
