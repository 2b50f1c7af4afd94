/*
 * Moves the listing activity's banner pager forward by one page on each run. It does nothing while
 * the activity's bannerAdapter is still null.
 */
package com.selvitra.preboarding.ui.activity;

class CourseAutoScrollTask implements Runnable {

    final CourseListingActivity activity;

    CourseAutoScrollTask(CourseListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.bannerAdapter != null) {
            int currentItem = activity.bannerPager.getCurrentItem();
            // On the last page it jumps back to page 0 without animation. With 4 banners, page 3
            // goes to 0, while page 1 slides on to 2.
            if (currentItem == activity.bannerAdapter.getCount() - 1) {
                activity.bannerPager.setCurrentItem(0, false);
            } else {
                activity.bannerPager.setCurrentItem(currentItem + 1, true);
            }
        }
    }
}
