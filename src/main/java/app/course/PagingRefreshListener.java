/*
 * Pull-to-refresh for AnnouncementFragment: unless a load is running, it empties the list and
 * adapter and restarts paging at page 1. It also clears noMoreResults so paging works again, then
 * issues request 45 with the refresh loader.
 */
package app.course;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvitra.recruitment.enumerations.LOADER;

class PagingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AnnouncementFragment fragment;

    PagingRefreshListener(AnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.loading) {
            fragment.announcements.clear();
            fragment.adapter.setItems(null, "");
            fragment.adapter.notifyDataSetChanged();
            fragment.page = 1;
            fragment.noMoreResults = false;
            fragment.loaderType = LOADER.REFRESH;
            // Halts any fling in progress before the list restarts.
            fragment.recyclerView.stopScroll();
            //Making a request
            fragment.requestData(45);
        }
    }
}
