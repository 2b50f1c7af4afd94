/*
 * Sends the content item stored at construction to the adapter's contentListener via
 * onContentSelected when tapped, and ignores the tap while no listener is registered.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.ContentResultData;

class ContentItemClickListener implements View.OnClickListener {
    final ContentAdapter adapter;
    final ContentResultData content;

    ContentItemClickListener(ContentAdapter adapter, ContentResultData content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (adapter.contentListener != null) {
            adapter.contentListener.onContentSelected(content);
        }
    }
}
