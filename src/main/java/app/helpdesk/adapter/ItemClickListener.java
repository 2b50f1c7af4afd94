/*
 * Forwards a tap on a help desk card to the adapter's callback, passing the row at the position
 * captured when the card was bound. Nothing happens when the adapter was built without a callback.
 */
package app.helpdesk.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final HelpDeskAdapter adapter;
    final int position;

    ItemClickListener(HelpDeskAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSuccess(adapter.items.get(position));
        }
    }
}
