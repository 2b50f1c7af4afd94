/*
 * Advances the dashboard's banner pager by one page each time it runs, jumping back to the first
 * page without animation after the last. It does nothing while the activity has no banner adapter.
 */
package com.selvitra.vitualacademy.ui.activity;

class BannerAutoScroller implements Runnable {
    final VADashBoardActivity outerActivity;

    BannerAutoScroller(VADashBoardActivity vaDashBoardActivity) {
        this.outerActivity = vaDashBoardActivity;
    }

    @Override
    public void run() {
        if (this.outerActivity.bannerAdapter != null) {
            int currentItem = this.outerActivity.bannerPager.getCurrentItem();
            // Wrap around to the first page after the last one
            if (currentItem == this.outerActivity.bannerAdapter.getCount() - 1) {
                this.outerActivity.bannerPager.setCurrentItem(0, false);
            } else {
                // Only this forward step is animated.
                this.outerActivity.bannerPager.setCurrentItem(currentItem + 1, true);
            }
        }
    }
}
