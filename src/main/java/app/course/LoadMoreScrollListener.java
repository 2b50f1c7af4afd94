/*
 * Scroll listener that asks the owning LeaderBoardFragment to load the given page when more items
 * are needed, unless the owner's isLastPage flag is set.
 */
package app.course;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.paging.EndlessScrollListener;

class LoadMoreScrollListener extends EndlessScrollListener {
    final LeaderBoardFragment owner;

    LoadMoreScrollListener(LeaderBoardFragment owner, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.owner = owner;
    }


    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // The flag is read on each trigger, so once it is set, further scroll triggers load
        // nothing.
        if (owner.isLastPage) {
            return;
        } else {
            owner.loadPage(page);
        }
    }
}
