/*
 * When a yes/no removal dialog is clicked, reports the long-pressed content through the adapter's
 * onFailure callback, and does nothing if no callback was supplied.
 */
package app.library.adapter;

import android.view.View;

class ContentActionClickListener implements View.OnClickListener {

    final ContentLongClickListener parentListener;

    ContentActionClickListener(ContentLongClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v) {
        if (parentListener.adapter.listener != null) {
            parentListener.adapter.listener.onFailure(parentListener.content);
        }
    }
}
