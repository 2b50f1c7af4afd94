/*
 * Toggles which batchmate row is expanded. Clicking the row that is already expanded sets
 * expandedPosition to -1; clicking any other row expands that row instead. Every row is then
 * rebound.
 */
package app.lms.rows;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
    final BatchmateAdapter adapter;
    final int position;

    ExpandToggleListener(BatchmateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (position == adapter.expandedPosition)
            adapter.expandedPosition = -1;
        else
            adapter.expandedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
