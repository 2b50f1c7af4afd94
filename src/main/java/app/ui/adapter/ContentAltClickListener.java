/*
 * On tap, passes the content item fixed at construction to the adapter's contentListener through
 * onContentShared; while no listener is set, the tap does nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.ContentResultData;

class ContentAltClickListener implements View.OnClickListener {
    final ContentAdapter adapter;
    final ContentResultData content;

    ContentAltClickListener(ContentAdapter adapter, ContentResultData content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (adapter.contentListener != null) {
            adapter.contentListener.onContentShared(content);
        }
    }
}
