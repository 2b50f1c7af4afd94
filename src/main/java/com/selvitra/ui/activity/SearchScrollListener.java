/*
 * Endless scrolling for search results: when EndlessScrollListener reports a new page, requestPage
 * on the activity loads it unless endReached is set.
 */
package com.selvitra.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.EndlessScrollListener;

class SearchScrollListener extends EndlessScrollListener {
    final SearchScreenActivity activity;

    SearchScrollListener(SearchScreenActivity searchscreenactivity, LinearLayoutManager linearlayoutmanager){
        super(linearlayoutmanager);
        this.activity = searchscreenactivity;
    }

    @Override
    public void onLoadMore(int page, int j, RecyclerView recyclerview) {
        // SearchTextWatcher clears endReached for each new non-empty keyword, which turns paging
        // back on.
        if (activity.endReached)
            return;
        else
            SearchScreenActivity.requestPage(activity, page);
    }
}
