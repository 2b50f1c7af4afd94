/*
 * Runnable that moves the given spinner to the activity's batchPosition; the position is read when
 * run executes, not when the task is created.
 */
package com.selvitra.message.activity;

import android.widget.Spinner;

class SpinnerSelectionTask implements Runnable {
    final ComposeMessageActivity activity;
    final Spinner spinner;

    SpinnerSelectionTask(ComposeMessageActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void run() {
        spinner.setSelection(activity.batchPosition);
    }
}
