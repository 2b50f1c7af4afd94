/*
 * Handles a pull-to-refresh on the help desk list, but only when no list request is in flight. It
 * empties the adapter, resets to page 1 with endReached cleared, switches the loader type to
 * REFRESH and shows the shimmer. It then requests the first page.
 */
package app.helpdesk.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvitra.recruitment.enumerations.LOADER;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HelpDeskListFragment fragment;

    RefreshListener(HelpDeskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.loading) {
            // Only the adapter's reference is dropped. The fragment's items list keeps its rows
            // until onResult clears it for page 1.
            fragment.adapter.setItems(null);
            fragment.adapter.notifyDataSetChanged();
            fragment.page = 1;
            fragment.endReached = false;
            fragment.loaderType = LOADER.REFRESH;
            fragment.recyclerView.showShimmerAdapter();
            HelpDeskListFragment.requestData(fragment, 81);
        }
    }
}
