/*
 * Applies a bookmark broadcast to the listing row at pendingPosition. In the bookmark listing
 * (category type 6) that course is removed from the adapter. In any other category only its
 * bookmark flag changes.
 */
package com.selvitra.vitualacademy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BookmarkUpdateReceiver extends BroadcastReceiver {
  // Extract data included in the Intent
  @Override
  public void onReceive(Context context, Intent intent) {
    // A missing category type reads as 0 and takes the update branch. A missing "is_bookmared"
    // there counts as true.
    int type = intent.getIntExtra("category_type", 0);
    // 6 is the bookmark listing
    if(type == 6) {
      listingActivity.adapter.removeCourse(listingActivity.pendingPosition);
    } else {
      boolean isBookmarked = intent.getBooleanExtra("is_bookmared", true);
      listingActivity.adapter.updateBookmark(listingActivity.pendingPosition,isBookmarked);
    }
  }

  BookmarkUpdateReceiver(VACourseListingActivity listingActivity) {
    this.listingActivity = listingActivity;
  }

  final VACourseListingActivity listingActivity;
}
