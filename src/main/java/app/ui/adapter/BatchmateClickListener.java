/*
 * Passes the batchmate at the captured position to BatchmatesFragment.onBatchmateSelected, reading
 * the adapter's current list when tapped; the adapter's fragment must be a BatchmatesFragment.
 */
package app.ui.adapter;

import android.view.View;

import app.course.BatchmatesFragment;

class BatchmateClickListener implements View.OnClickListener {
    final BatchmateAdapter adapter;
    final int position;

    BatchmateClickListener(BatchmateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((BatchmatesFragment) adapter.fragment).onBatchmateSelected(adapter.batchmates.get(position));
    }
}
