package com.selvitra.vitualacademy.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.EndlessScrollListener;

class CourseListingScrollListener extends EndlessScrollListener {

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Each page the endless listener asks for is passed straight to loadPage on the listing
        // activity.
        activity.loadPage(page);
    }

    CourseListingScrollListener(VACourseListingActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    final VACourseListingActivity activity;
}
