/*
 * Applies a mark-updated broadcast to the row whose important icon was last tapped in the
 * fragment.
 */
package app.message.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MarkUpdatedReceiver extends BroadcastReceiver {
    final MessageListFragment fragment;

    MarkUpdatedReceiver(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing is_doubt extra counts as true.
        boolean is_doubt = intent.getBooleanExtra("is_doubt", true);
        fragment.adapter.setDoubt(fragment.selectedPosition, is_doubt);
    }
}
