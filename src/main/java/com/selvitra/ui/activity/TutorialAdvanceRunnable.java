package com.selvitra.ui.activity;

/**
 * Advances the tutorial one step. On the last page, goes to login;
 * otherwise it slides to the next page in the pager.
 */
class TutorialAdvanceRunnable implements Runnable {
    final TutorialActivity activity;

    TutorialAdvanceRunnable(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reaching pageCount ends the tutorial instead of wrapping. The value passed is the one
        // before the increment.
        if (activity.currentPage == activity.pageCount) {
            activity.goToLogin();
        } else {
            activity.viewPager.setCurrentItem(activity.currentPage++, true);
        }
    }
}
