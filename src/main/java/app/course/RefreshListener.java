/*
 * Swipe-to-refresh handler for ProductsTrainingFragment. Unless a load is already running, it
 * empties the course list, shows the shimmer placeholder with the refresh loader type, and
 * requests data with code 1.
 */
package app.course;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvitra.recruitment.enumerations.LOADER;

import java.util.ArrayList;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    RefreshListener(ProductsTrainingFragment fragment) {
        this.fragment = fragment;
    }

    final ProductsTrainingFragment fragment;

    @Override
    public void onRefresh() {
        if (!fragment.loading) {
            fragment.adapter.setCourses((ArrayList) null);
            fragment.adapter.notifyDataSetChanged();
            fragment.loaderType = LOADER.REFRESH;
            fragment.recyclerView.showShimmerAdapter();
            fragment.fetchData(1);
        }
    }
}
