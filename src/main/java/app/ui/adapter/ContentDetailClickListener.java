/*
 * On tap, passes the stored content item to contentListener.onContentSelected, reading the
 * listener at click time so a null listener simply ignores the tap.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.ContentResultData;

class ContentDetailClickListener implements View.OnClickListener {
    final ContentAdapter adapter;
    final ContentResultData content;

    ContentDetailClickListener(ContentAdapter adapter, ContentResultData content) {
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
