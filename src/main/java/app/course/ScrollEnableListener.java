/*
 * Enables the owner's swipe refresh only while the scroll view sits at its top, so dragging down
 * inside scrolled content scrolls instead of refreshing.
 */
package app.course;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

class ScrollEnableListener implements ViewTreeObserver.OnScrollChangedListener{

    final ScrollView scrollView;
    final TrainingsFragment owner;

    ScrollEnableListener(TrainingsFragment owner, ScrollView mainScrollView) {
        this.owner = owner;
        this.scrollView = mainScrollView;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = scrollView.getScrollY(); // For ScrollView
        scrollView.getScrollX(); // For HorizontalScrollView

        // scrollY 0 enables it; any positive value, such as 1, disables it.
        if (scrollY <= 0) {
            owner.swipeRefresh.setEnabled(true);
        } else {
            owner.swipeRefresh.setEnabled(false);
        }
    }
}
