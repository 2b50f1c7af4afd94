/*
 * On tap, sends its stored content item to the adapter's contentListener through
 * onContentSelected, checking the listener at click time so a null listener ignores the tap.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.ContentResultData;

class ContentShareClickListener implements View.OnClickListener {

    final ContentAdapter adapter;
    final ContentResultData content;

    ContentShareClickListener(ContentAdapter adapter, ContentResultData content) {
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
