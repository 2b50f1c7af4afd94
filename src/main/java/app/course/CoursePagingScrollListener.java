/*
 * Fetches the next AnnouncementFragment page once the list reaches its end, by raising page,
 * choosing the bottom loader and issuing request 45.
 */
package app.course;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.recruitment.enumerations.LOADER;

class CoursePagingScrollListener extends RecyclerView.OnScrollListener {

    final AnnouncementFragment fragment;

    CoursePagingScrollListener(AnnouncementFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // No new page while a load runs or once the fragment marks results exhausted.
        if (!fragment.loading && !fragment.noMoreResults) {
            int visibleItemCount = fragment.layoutManager.getChildCount();
            int totalItemCount = fragment.layoutManager.getItemCount();
            int firstVisibleItemPosition = fragment.layoutManager.findFirstVisibleItemPosition();
            // The last item is on screen: with 20 items, first visible 12 and 8 visible, 12 + 8 >=
            // 20 fires. An empty list gives -1 (NO_POSITION) + 0, which is below 0.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                fragment.page++;
                fragment.loaderType = LOADER.BOTTOM;
                fragment.requestData(45);
            }
        }
    }
}
