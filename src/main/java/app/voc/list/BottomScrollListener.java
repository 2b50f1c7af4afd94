/*
 * Scroll listener that asks the list fragment for its next page once the last item comes into
 * view, reading and updating the fragment's shared paging fields.
 */
package app.voc.list;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.recruitment.enumerations.LOADER;

class BottomScrollListener extends RecyclerView.OnScrollListener {

    final VocListFragment fragment;

    BottomScrollListener(VocListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.loading || fragment.reachedEnd)
            return;

        int visibleItemCount = fragment.layoutManager.getChildCount();
        int totalItemCount = fragment.layoutManager.getItemCount();
        int pastVisibleItems = fragment.layoutManager.findFirstVisibleItemPosition();

        // Example: 8 rows visible starting at position 12 of 20 gives 8 + 12 >= 20, so page 2 is
        // requested with the bottom progress bar.
        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
            fragment.page++;
            fragment.loaderMode = LOADER.BOTTOM;
            fragment.loadVocs(83);
        }
    }
}
