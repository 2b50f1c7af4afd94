package app.paging;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore once per page when the last visible item comes within visibleThreshold of the
 * end. It then waits for the item count to grow before it asks again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have before loading the next page
    private int visibleThreshold = 5;
    // The current page index
    private int currentPage = 1;
    // The total item count seen after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load
    private boolean loading = true;
    // Sets the starting page index
    private int startingPage = 1;

   RecyclerView.LayoutManager layoutManager;

    /**
     * Only a LinearLayoutManager is accepted here. GridLayoutManager extends it, so grid layouts
     * fit too.
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

      /**
       * Returns the largest value, or 0 for an empty array. Example: {3, 7, 5} gives 7.
       */
      public int getMaxValue(int[] array){
        int maxValue = 0;
        for(int i=0;i< array.length;i++){
            if(i==0){
                maxValue =array[i];
            }
           else if(array[i] > maxValue){
                maxValue = array[i];
            }
        }
        return maxValue;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null makes the manager allocate a new array with one entry per span.
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions((int[]) null);
            // get maximum element within the list
            lastVisibleItemPosition = getMaxValue(lastVisibleItemPositions);
        }
        else if(layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        else if(layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous total, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            // A shrinking count, for example after a refresh, restarts paging. With zero items the
            // listener waits for the first load.
            this.currentPage = this.startingPage;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) { this.loading = true; }
        }
        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotal)) {
            // loading starts true, so the first batch only records previousTotal and does not
            // trigger a load.
            loading = false;
            previousTotal = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // Example: threshold 5, 20 items, last visible position 16. Since 21 > 20, page 2 is
            // requested, and loading stays true until the count rises above 20.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    // Resets the paging state
    public void reset() {
        // Call when the data set is replaced. The next rise in count is then treated as the first
        // load.
        this.currentPage = this.startingPage;
        this.previousTotal = 0;
        this.loading = true;
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

}
