/*
 * Click listener for training rows that calls the adapter's ActionListener with no row data,
 * skipping the call when the listener is null.
 */
package app.analytics.adapter;

import android.view.View;

final class TrainingClickHandler implements View.OnClickListener {
    final TrainingCompletionAdapter adapter;

    TrainingClickHandler(TrainingCompletionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAction();
        }
    }
}
