/*
 * Fires the next notification page request when scrolling reaches the end of the list, reading the
 * activity's paging flags and layout manager directly.
 */
package com.selvitra.notification.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.recruitment.enumerations.LOADER;

class NotificationListScrollListener extends RecyclerView.OnScrollListener {
    final NotificationListActivity activity;

    NotificationListScrollListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!activity.isLoading && !activity.isLastPage) {
            // Example: 5 rows visible from position 15 of 20 items gives 5 + 15 = 20, which is at
            // least 20, so a request fires.
            int visibleItemCount = activity.layoutManager.getChildCount();
            int totalItemCount = activity.layoutManager.getItemCount();
            int firstVisibleItemPosition = activity.layoutManager.findFirstVisibleItemPosition();

            // Request the next page once the end of the list is reached
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                // BOTTOM makes the result append to the list.
                activity.loader = LOADER.BOTTOM;
                activity.requestPage(23);
            }
        }
    }
}
