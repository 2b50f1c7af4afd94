/*
 * Scroll listener that requests the next data page when the scroll view reaches its exact bottom,
 * unless a load is running or the fragment has marked that no more data exists.
 */
package app.analytics.individual;

import android.view.View;
import android.view.ViewTreeObserver;

import com.selvitra.recruitment.enumerations.LOADER;

final class UserScrollLoadListener implements ViewTreeObserver.OnScrollChangedListener {
    final IndividualAnalyticsFragment2 fragment;

    UserScrollLoadListener(IndividualAnalyticsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        View view =
                fragment.scrollView.getChildAt(fragment.scrollView.getChildCount() - 1);
        // diff is the last child's bottom minus the viewport bottom, for example 2000 - (1200 +
        // 800) = 0 at the end.
        int diff = (view.getBottom() - (fragment.scrollView.getHeight() + fragment.scrollView
                .getScrollY()));
        // The page counter is raised before loadData, so the request asks for the new page number.
        if (diff == 0 && !fragment.loading && !fragment.noMoreData) {
            fragment.page++;
            fragment.loaderType = LOADER.BOTTOM;
            fragment.loadData(fragment.page);
        }
    }
}
