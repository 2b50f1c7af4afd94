/*
 * Pull-to-refresh handler for the dynamic landing screen. It hides each content section, drops the
 * cached lists and empties every adapter. It then reloads the base data sets and, depending on
 * feature flags, the banner, analytics and bottom-tab data.
 */
package com.selvitra.ui.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvitra.recruitment.enumerations.LOADER;

import java.util.ArrayList;

class DynamicLandingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DynamicLandingScreenActivity activity;

    DynamicLandingRefreshListener(DynamicLandingScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A swipe while a request is still pending is ignored, so a refresh never starts a second
        // overlapping load.
        if (!this.activity.requestPending) {
            this.activity.expandCollapseText.setVisibility(View.GONE);
            this.activity.courseRecycler.setVisibility(View.GONE);
            this.activity.trainingsTitle.setVisibility(View.GONE);
            this.activity.bannerRecycler.setVisibility(View.GONE);
            this.activity.analyticsLayout.setVisibility(View.GONE);
            this.activity.bottomNavigation.setVisibility(View.GONE);
            this.activity.recommendedContainer.setVisibility(View.GONE);
            this.activity.activityTypes = null;
            this.activity.userSummaries = null;
            this.activity.banners = null;
            this.activity.trainingAdapter.setCourses((ArrayList) null);
            this.activity.courseAdapter.setActivityTypes((ArrayList) null);
            this.activity.bannerAdapter.setBanners((ArrayList) null);
            this.activity.recommendedAdapter.setCourses((ArrayList) null);
            // Each adapter is notified after its list is cleared, so the recycler views drop stale
            // rows before new data arrives.
            this.activity.recommendedAdapter.notifyDataSetChanged();
            this.activity.trainingAdapter.notifyDataSetChanged();
            this.activity.courseAdapter.notifyDataSetChanged();
            this.activity.bannerAdapter.notifyDataSetChanged();
            // The loader mode is switched to REFRESH before any of the loads below start.
            this.activity.loader = LOADER.REFRESH;
            // Request codes 65 and 1 are loaded on every refresh. Codes 93, 101 and 106 are loaded
            // only when their feature flag is on.
            this.activity.loadData(65);
            this.activity.loadData(1);
            if (this.activity.bannerEnabled) {
                this.activity.loadData(93);
            }
            if (this.activity.analyticsEnabled) {
                this.activity.loadData(101);
            }
            if (this.activity.bottomTabEnabled) {
                this.activity.loadData(106);
            }
        }
    }
}
