/*
 * Tapping passes the content item fixed at construction to onContentSelected on the adapter's
 * contentListener, which is read at click time, so no listener means the tap does nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.ContentResultData;

class ContentTitleClickListener implements View.OnClickListener {
    final ContentAdapter adapter;
    final ContentResultData content;

    ContentTitleClickListener(ContentAdapter adapter, ContentResultData content) {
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
