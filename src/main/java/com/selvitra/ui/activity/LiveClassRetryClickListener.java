/*
 * Retry click listener that repeats the live class detail activity's request with code 16,
 * regardless of the clicked view.
 */
package com.selvitra.ui.activity;

import android.view.View;

class LiveClassRetryClickListener implements android.view.View.OnClickListener {
    final LiveClassDetailPageActivity activity;

    LiveClassRetryClickListener(LiveClassDetailPageActivity LiveClassDetailPageActivity){
        this.activity = LiveClassDetailPageActivity;
    }

    public void onClick(View view) {
        activity.sendRequest(16);
    }
}
