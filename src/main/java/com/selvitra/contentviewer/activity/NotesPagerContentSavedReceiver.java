/*
 * Marks the pager's content as saved for offline when a broadcast's content_id matches its id,
 * ignoring case, then redraws the options menu so it reflects state 3. A missing or empty id, or
 * another content's id, changes nothing.
 */
package com.selvitra.contentviewer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class NotesPagerContentSavedReceiver extends BroadcastReceiver {

    final NotesPagerActivity activity;

    NotesPagerContentSavedReceiver(NotesPagerActivity notesPagerActivity){
        super();
        activity = notesPagerActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String idWhichSaved = intent.getStringExtra("content_id");
        if (!TextUtils.isEmpty(idWhichSaved) && activity.content.getId().equalsIgnoreCase(idWhichSaved)) {
            // 3 = saved to offline
            activity.offlineState = 3;
            activity.invalidateOptionsMenu();
        }
    }

}
