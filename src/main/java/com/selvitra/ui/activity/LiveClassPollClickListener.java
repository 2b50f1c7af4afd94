/*
 * Click listener that starts the activity's QR scanner through its qrScanner field, ignoring which
 * view was clicked.
 */
package com.selvitra.ui.activity;

import android.view.View;

class LiveClassPollClickListener implements View.OnClickListener {
    final LiveClassDetailPageActivity activity;

    LiveClassPollClickListener(LiveClassDetailPageActivity liveclassdetailpageactivity){
        this.activity = liveclassdetailpageactivity;
    }

    public void onClick(View view) {
        activity.qrScanner.initiateScan();
    }
}
