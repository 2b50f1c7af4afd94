/*
 * Analytics host screen that fetches a user summary list once its view is created and builds one
 * or two tabbed pages from it. The reply arrives in onResult with request code 101; a successful
 * non-empty list is stored in resultData and setupTabs runs. Both pages are
 * IndividualAnalyticsFragment instances given the same list and told apart by an is_analytic_team
 * flag; the team page is added only when the first entry's is_team is 1. After the pager is
 * filled, page selection, and a delayed task for the first page, call scheduleInit on pages that
 * are DeferredInitFragment.
 */
package app.analytics.individual;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.ui.BaseFragment;
import app.ui.adapter.TabPagerAdapter;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.google.android.material.tabs.TabLayout;
import com.selvitra.R;
import com.selvitra.analytics.model.UserSummaryListResponseModel;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class AnalyticsFragment extends BaseFragment {


    /**
     * Written by PageChangeListener on each page selection.
     */
    int currentPage;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index 0 is the individual tab icon and index 1 the team icon, matching the order pages are
     * added.
     */
    private int[] tabIcons = {
            R.drawable.ic_individual_analitics,
            R.drawable.ic_team_analitics
    };

    private ArrayList<UserSummaryListResponseModel.UserSummaryListResultData> resultData;

    /**
     * Without a network connection this only shows a snackbar and sends no request, so no tabs are
     * built.
     */
    private void loadSummary(int type) {
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            showSnackbar(getString(R.string.error_network_not_available));
            return;
        }
        showLoading();
        HashMap<String, String> headers = new HashMap<>();
        String endPoint = "";
        Class<UserSummaryListResponseModel> classType = null;
        // Only type 101 sets a response class and endpoint.
        switch (type) {
            case 101:
                classType = UserSummaryListResponseModel.class;
                endPoint = "userSummary";
                break;
        }

        // The request code is the type, which onResult uses to pick the branch that parses the
        // reply.
        NetworkEngine.init((Context) getBaseActivity())
                .setResponseClass(classType)
                .setEndpoint(endPoint)
                .setRequestCode(type)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    /**
     * getTabAt(1) is called only when is_team is 1, the same test that adds the second page, so
     * that tab exists whenever it is used.
     */
    private void setTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        if (resultData != null && resultData.size() > 0) {
            if (resultData.get(0).getIs_team() == 1) {
                tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            }
        }
    }

    private void setupTabs() {
        // The tab layout is linked before the adapter is set, so it builds its tabs from the new
        // adapter; setTabIcons must run after that because it needs the tabs to exist.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);
        setTabIcons();
    }

    @Override
    public void onResume() {
        // The host activity must be a DashboardActivity or this cast fails.
        super.onResume();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_analytics));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_analytics_main, null);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        resultData = new ArrayList<>();
        // Always starts a fresh fetch here, and the list is reset to empty first, so setupTabs
        // sees only data from the reply.
        loadSummary(101);
        return v;
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // onHiddenChanged gets true when the fragment is hidden, so this branch resets the title
        // when the fragment is shown again.
        if (!isVisibleToUser)
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_analytics));
    }

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        Bundle simpleArgs = new Bundle();
        Bundle teamArgs = new Bundle();

        // With a null or empty list no page is added and the pager gets an empty adapter; onResult
        // only calls this with a non-empty list.
        if (resultData != null && resultData.size() > 0) {
            simpleArgs.putParcelableArrayList("analytics_result_data", resultData);
            simpleArgs.putBoolean("is_analytic_team", false);
            // Tab titles are blank so the tabs show only the icons set in setTabIcons.
            adapter.addFragment(new IndividualAnalyticsFragment(), "  ", simpleArgs);
            // Team access is decided by the first entry only; with is_team 1 there are two pages,
            // otherwise one.
            if (resultData.get(0).getIs_team() == 1) {
                teamArgs.putParcelableArrayList("analytics_result_data", resultData);
                teamArgs.putBoolean("is_analytic_team", true);
                adapter.addFragment(new IndividualAnalyticsFragment(), "  ", teamArgs);
            }
        }
        viewPager.setAdapter(adapter);

        // onPageSelected is not called for the first page when it is shown initially, so the
        // delayed task below covers that case.
        viewPager.addOnPageChangeListener(new PageChangeListener(this, adapter));
        /*
        Call first fragment to initiate its view when no call is given
         */
        new Handler(Looper.getMainLooper()).postDelayed(new ShowFirstPageTask(this, viewPager, adapter), 200);

        // The limit equals the page count, 1 or 2, so every page is kept alive and switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    @Override
    public void onResult(Object resultObj, boolean success, int code) {

        // On failure resultObj is expected to be a message string and is shown as is.
        if (!success) {
            hideLoading();
            showSnackbar("" + (String) resultObj);
            return;
        }
        hideLoading();
        switch (code) {
            case 101:
                UserSummaryListResponseModel userSummaryListResponseModel = (UserSummaryListResponseModel) resultObj;
                try {
                    // A status of 1 with an empty or null list does nothing: no tabs are built and
                    // no message shows.
                    if (userSummaryListResponseModel.getStatus() == 1) {
                        if (userSummaryListResponseModel.getResultData() != null && userSummaryListResponseModel.getResultData().size() > 0) {
                            resultData = userSummaryListResponseModel.getResultData();
                            setupTabs();
                        }
                    } else {
                        showSnackbar("" + userSummaryListResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(getString(R.string.api_response_error));
                }
                break;
            // Other request codes are passed to BaseFragment.
            default:
                super.onResult(resultObj, success, code);
                break;
        }
    }
}
