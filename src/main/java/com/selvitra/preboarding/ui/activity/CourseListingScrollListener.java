package com.selvitra.preboarding.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.EndlessScrollListener;

/**
 * Hands each page number from EndlessScrollListener to the activity's loadPage, so the fetching
 * stays in the activity.
 */
class CourseListingScrollListener extends EndlessScrollListener {

    final CourseListingActivity activity;

    CourseListingScrollListener(CourseListingActivity activity,
                                           LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        activity.loadPage(page);
    }
}
