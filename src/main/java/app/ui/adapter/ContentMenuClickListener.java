/*
 * When tapped, forwards its stored content item to contentListener.onContentSelected on the
 * adapter; the listener is checked at click time, so a null one drops the tap.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.ContentResultData;

class ContentMenuClickListener implements View.OnClickListener {
    final ContentAdapter adapter;
    final ContentResultData content;

    ContentMenuClickListener(ContentAdapter adapter, ContentResultData content) {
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
