/*
 * Row tap handler that reports the live class at the stored position to the adapter's
 * ResultCallback through onSuccess.
 */
package app.ui.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final LiveClassAdapter adapter;
    final int position;

    PositionClickListener(LiveClassAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The index is fixed at bind time, but the item is read from the adapter's current list
        // when the row is tapped.
        if (adapter.listener != null) adapter.listener.onSuccess(adapter.items.get(position));
    }
}
