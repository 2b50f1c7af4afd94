/*
 * Reports a tapped library row's ContentRecord through the adapter's onSuccess callback; when the
 * adapter was given no callback the tap is ignored.
 */
package app.library.adapter;

import android.view.View;

import com.selvitra.database.entity.ContentRecord;

class ContentClickListener implements View.OnClickListener {

    final LibraryContentAdapter adapter;
    final ContentRecord content;

    ContentClickListener(LibraryContentAdapter adapter, ContentRecord content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSuccess(content);
        }
    }
}
