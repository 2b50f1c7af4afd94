/*
 * Applies a rating broadcast to the listing. The "ratings" extra, 0 when missing, is set on the
 * adapter row at the listing activity's pendingPosition.
 */
package com.selvitra.vitualacademy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StarRatingReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
        // Extract data included in the Intent
        int ratings = intent.getIntExtra("ratings", 0);
        listingActivity.adapter.updateRating(listingActivity.pendingPosition, ratings);
    }

  StarRatingReceiver(VACourseListingActivity listingActivity) {
    this.listingActivity = listingActivity;
  }

  final VACourseListingActivity listingActivity;
}
