/*
 * Pull-to-refresh for the jobs list. Unless a page load is running, it empties the items and the
 * adapter, resets paging and reloads page 1 with the REFRESH loader.
 */
package app.recruitment.jobs;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvitra.recruitment.enumerations.LOADER;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final JobsFragment fragment;

    RefreshListener(JobsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.loading) {
            // Refresh is enabled only after showAnnouncements has filled items, so the list
            // already exists here.
            fragment.items.clear();
            fragment.adapter.setAnnouncements(null, "");
            fragment.adapter.notifyDataSetChanged();
            fragment.page = 1;
            fragment.lastPage = false;
            // REFRESH makes onResult stop the spinner and makes showAnnouncements clear the list
            // before adding the new page.
            fragment.loaderType = LOADER.REFRESH;
            fragment.sendRequest(45);
        }
    }
}
