/*
 * Shows a user's analytics in tabs: onCreate reads the user summary from the launching Intent,
 * titles the toolbar with the user's name, builds the pager, then ties the tab strip to it. An
 * individual page is added whenever data is present, and a second, team page only when the team
 * marker is 1; both get the same summary and differ only in the is_analytic_team flag. Fragments
 * start their setup through the page change listener and a delayed runnable for the first page.
 */
package com.selvitra.analytics.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.ui.BaseActivity;
import app.analytics.individual.IndividualAnalyticsFragment;
import app.ui.adapter.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.selvitra.R;
import com.selvitra.analytics.model.UserSummaryListResponseModel;

public class TeamAnalyticsActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Index 0 is the individual tab icon and index 1 the team tab icon, matching page order.
     */
    private int[] tabIcons = {
            R.drawable.ic_individual_analitics,
            R.drawable.ic_teamofteam_analytics,
    };
    private UserSummaryListResponseModel.UserSummaryListResultData userData;

    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        // Tab 1 exists only when the team page was added, so the same is_team check guards it.
        if (userData != null && userData.getIs_team() == 1)
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
    }

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        Bundle individualBundle = new Bundle();
        Bundle teamBundle = new Bundle();
        if (userData != null) {

            individualBundle.putParcelable("analytics_result_data", userData);
            individualBundle.putBoolean("is_analytic_team", false);
            adapter.addFragment(new IndividualAnalyticsFragment(), "  ", individualBundle);

            if (userData.getIs_team() == 1){
                teamBundle.putParcelable("analytics_result_data", userData);
                teamBundle.putBoolean("is_analytic_team", true);
                adapter.addFragment(new IndividualAnalyticsFragment(), "  ", teamBundle);
            }

        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TeamPageChangeListener(this, adapter));

        // Select the first page and initialize its fragment after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new InitialPageRunnable(this, viewPager, adapter), 200);

        // Keeps every page alive off screen, so with two pages neither fragment is destroyed while
        // the other is shown.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_analytics);

        userData = getIntent().getParcelableExtra("analytics_result_data");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(userData.getName() + "'s " + getString(R.string.title_analytics));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        viewPager = findViewById(R.id.viewpager);
        // The pager must be filled before setupWithViewPager so the tab strip builds its tabs from
        // the adapter; icons come last because the tabs must already exist.
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }
}
