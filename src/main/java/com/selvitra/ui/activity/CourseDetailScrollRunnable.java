/*
 * Runnable that moves the activity's tab indicator to the tab index passed as maxHeight, at zero
 * offset, and updates the selected tab.
 */
package com.selvitra.ui.activity;

class CourseDetailScrollRunnable implements Runnable {
    final CourseDetailActivity activity;
    final int maxHeight;

    CourseDetailScrollRunnable(CourseDetailActivity activity, int maxHeight) {
        this.activity = activity;
        this.maxHeight = maxHeight;
    }

    @Override
    public void run() {
        activity.tabLayout.setScrollPosition(maxHeight, 0.0f, true);
    }
}
