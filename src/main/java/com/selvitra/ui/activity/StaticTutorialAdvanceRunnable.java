package com.selvitra.ui.activity;

/**
 * Auto-rotates the tutorial pager. After the last page, jumps back to the first.
 */
class StaticTutorialAdvanceRunnable implements Runnable {
    final StaticTutorialActivity activity;

    StaticTutorialAdvanceRunnable(StaticTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reaching pageCount wraps to 0 without animation. The value passed is the one before the
        // increment.
        if (activity.currentPage == activity.pageCount) {
            activity.currentPage = 0;
            activity.viewPager.setCurrentItem(activity.currentPage++, false);
        } else {
            activity.viewPager.setCurrentItem(activity.currentPage++, true);
        }
    }
}
