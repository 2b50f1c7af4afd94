/*
 * Pull-to-refresh handler that, through package-private fields of BeldaDexActivity, hides and
 * empties the list, switches to the swipe spinner and reruns requests 33 and 30.
 */
package com.selvitra.beldadex.activities;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvitra.recruitment.enumerations.LOADER;

/**
 * This listener would listen to call on refresh of BeldaDex listing
 **/
class BeldaDexRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final BeldaDexActivity activity;

    BeldaDexRefreshListener(BeldaDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Swipes that arrive while a request is marked in flight are ignored.
        if (!activity.isLoading) {
            activity.recyclerView.setVisibility(View.GONE);
            activity.loaderType = LOADER.REFRESH;
            activity.adapter.setItems(null);
            activity.requestData(33);
            activity.requestData(30);
        }
    }
}
