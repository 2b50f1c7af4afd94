/*
 * Updates the rating of the item at the activity's selectedPosition in its courses adapter
 * whenever a broadcast arrives. The value comes from the "ratings" int extra, and 0 is used when
 * that extra is absent.
 */
package com.selvitra.vitualacademy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RatingsReceiver extends BroadcastReceiver {
    final VADashBoardActivity outerActivity;

    RatingsReceiver(VADashBoardActivity vaDashBoardActivity) {
        this.outerActivity = vaDashBoardActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.outerActivity.myCoursesAdapter.updateRating(this.outerActivity.selectedPosition, intent.getIntExtra("ratings", 0));
    }
}
