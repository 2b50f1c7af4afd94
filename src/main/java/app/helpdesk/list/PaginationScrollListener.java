package app.helpdesk.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pagination impl to load more items.
 */
class PaginationScrollListener extends RecyclerView.OnScrollListener {
    final HelpDeskListFragment fragment;

    PaginationScrollListener(HelpDeskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Paging stops once a short or empty page has set endReached, until a refresh or new
        // search clears it, and waits while a page is loading.
        if (fragment.endReached || fragment.loading)
            return;
        int visibleItemCount = fragment.layoutManager.getChildCount();
        int totalItemCount = fragment.layoutManager.getItemCount();
        int firstVisibleItemPosition = fragment.layoutManager.findFirstVisibleItemPosition();
        // When the last loaded row is on screen, the next page number is requested.
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
            fragment.page++;
            HelpDeskListFragment.requestData(fragment, 81);
        }
    }
}
