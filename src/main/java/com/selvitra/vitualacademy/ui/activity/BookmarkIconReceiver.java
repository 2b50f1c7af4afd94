/*
 * Shows a VACourseDetailActivity's bookmark state from a broadcast: the receiver keeps the
 * activity it was built with and writes the chosen drawable into that activity's bookmarkView.
 */
package com.selvitra.vitualacademy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvitra.R;

class BookmarkIconReceiver extends BroadcastReceiver {
    //refresh bookmark icon when the bookmark state is broadcast
    @Override
    public void onReceive(Context context, Intent intent) {
        // Extract data included in the Intent
        boolean isBookmarked = intent.getBooleanExtra("is_bookmared", true);
        // A missing "is_bookmared" extra defaults to true, so it picks the filled icon.
        int iconId = isBookmarked ? R.drawable.ic_bookmark_fillcheck : R.drawable.ic_bookmark_unfill;
        detailActivity.bookmarkView.setImageResource(iconId);
    }

    BookmarkIconReceiver(VACourseDetailActivity detailActivity){
        this.detailActivity=detailActivity;
    }
    final VACourseDetailActivity detailActivity;
}
