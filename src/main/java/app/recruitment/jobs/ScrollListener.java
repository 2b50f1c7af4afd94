/*
 * Infinite scroll for the jobs RecyclerView. When no load is running and more pages remain,
 * reaching the end of the loaded items requests the next page with the BOTTOM loader so its
 * results are appended.
 */
package app.recruitment.jobs;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.recruitment.enumerations.LOADER;

class ScrollListener extends RecyclerView.OnScrollListener {
    final JobsFragment fragment;

    ScrollListener(JobsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.loading && !fragment.lastPage) {
            int firstVisible = fragment.layoutManager.getChildCount();
            int totalItems = fragment.layoutManager.getItemCount();

            // Fires when the visible child count plus the first visible position reaches the item
            // count; for example, 6 visible from position 14 with 20 items gives 20, so page 1
            // becomes page 2.
            if (firstVisible + fragment.layoutManager.findFirstVisibleItemPosition() >= totalItems) {
                fragment.page++;
                fragment.loaderType = LOADER.BOTTOM;
                fragment.sendRequest(45);
            }
        }
    }
}
