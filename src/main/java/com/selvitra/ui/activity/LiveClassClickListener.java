/*
 * Click listener that asks the live class detail activity to show its sessions fragment, whichever
 * view was tapped.
 */
package com.selvitra.ui.activity;

import android.view.View;

class LiveClassClickListener implements View.OnClickListener {
    final LiveClassDetailPageActivity activity;

    LiveClassClickListener(LiveClassDetailPageActivity liveclassdetailpageactivity){
        this.activity = liveclassdetailpageactivity;
    }

    public void onClick(View view) {
        activity.showSessionsFragment();
    }
}
