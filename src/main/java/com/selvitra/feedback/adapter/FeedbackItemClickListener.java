/*
 * Handles a tap on one feedback row by passing the adapter's item at the bound position to the
 * adapter's callback, if one is set.
 */
package com.selvitra.feedback.adapter;

import android.view.View;

class FeedbackItemClickListener implements View.OnClickListener {

    final int position;
    final FeedbackResultAdapter adapter;

    FeedbackItemClickListener(FeedbackResultAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }

    @Override
    public void onClick(View view) {

        if (adapter.onItemClickListener != null) {
            // The list is read at click time, so if setItems swaps the list, the stored position
            // indexes the new list.
            adapter.onItemClickListener.onSuccess(adapter.items.get(position));
        }
    }
}
