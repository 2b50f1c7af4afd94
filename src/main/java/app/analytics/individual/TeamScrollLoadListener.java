/*
 * Scroll listener that loads the next page of team data when the scroll view reaches its exact
 * bottom, unless a load is running or all data is already loaded.
 */
package app.analytics.individual;

import android.view.View;
import android.view.ViewTreeObserver;

import com.selvitra.recruitment.enumerations.LOADER;

final class TeamScrollLoadListener implements ViewTreeObserver.OnScrollChangedListener {
    final IndividualAnalyticsFragment fragment;

    TeamScrollLoadListener(IndividualAnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        // The last child's bottom is compared with the viewport bottom; for example bottom 1500,
        // height 1000 and scrollY 500 give diff 0.
        View view = fragment.nestedScrollView.getChildAt(fragment.nestedScrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (fragment.nestedScrollView.getHeight() + fragment.nestedScrollView
                .getScrollY()));
        // Only an exact 0 triggers; the loading flag stops a second request for the same page
        // while one is in flight.
        if (diff == 0 && !fragment.loading && !fragment.allDataLoaded) {
            fragment.page++;
            fragment.loaderType = LOADER.BOTTOM;
            fragment.setPage(fragment.page);
        }
    }
}
