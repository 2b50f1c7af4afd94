/*
 * Deferred task that shows a one-time showcase guide on the announcement button of the dynamic
 * landing screen. It runs only when announcements are enabled and the store has not recorded the
 * highlight showcase as shown.
 */
package com.selvitra.ui.activity;

import com.selvitra.R;

class DynamicLandingHighlightRunnable implements Runnable {
    final DynamicLandingScreenActivity activity;

    DynamicLandingHighlightRunnable(DynamicLandingScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.announcementEnabled && !activity.appStore.isShown("highlight_showcase")) {
            activity.showGuide(
                    activity.getString(R.string.tab_announcment),
                    activity.getString(R.string.hightlight_showcase_content),
                    activity.announcementFab,
                    1);
        }
    }
}
