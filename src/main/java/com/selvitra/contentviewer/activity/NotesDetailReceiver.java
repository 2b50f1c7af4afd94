/*
 * On any broadcast, hides the main content view and then calls fetchData(31) on the activity;
 * nothing in the intent is read.
 */
package com.selvitra.contentviewer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvitra.R;

class NotesDetailReceiver extends BroadcastReceiver {
    final NotesDetailActivity activity;
    NotesDetailReceiver(NotesDetailActivity notesdetail) {
        super();
        activity = notesdetail;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.findViewById(R.id.main_content).setVisibility(View.GONE);
        activity.fetchData(31);
    }
}
