/*
 * Enables the swipe-to-refresh gesture only while the scroll view sits at its top.
 */
package app.dashboard.courses;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

class CourseScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    final CourseListFragment courseList;
    final ScrollView scrollView;

    CourseScrollListener(CourseListFragment fragment, ScrollView view) {
        this.courseList = fragment;
        this.scrollView = view;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = scrollView.getScrollY();
        int scrollX = scrollView.getScrollX();
        // At scrollY 0 a downward pull refreshes; once scrolled, say to 120, the same drag scrolls
        // the content back instead.
        courseList.swipeRefreshLayout.setEnabled(scrollY <= 0);
    }
}
