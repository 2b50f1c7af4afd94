package com.selvitra.contentviewer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes any broadcast to downloader under "note_dnd_key". Until downloader exists, the
 * broadcast is ignored.
 */
class NotesDetailDndReceiver extends BroadcastReceiver {
    final NotesDetailActivity activity;

    NotesDetailDndReceiver(NotesDetailActivity notesdetail) {
        super();
        activity = notesdetail;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.downloader != null)
            activity.downloader.handle(context, "note_dnd_key");
    }
}
