/*
 * Passes the stored content record to the holder's itemListener when its row is tapped. Nothing
 * happens if that listener is null.
 */
package app.feed.adapter;

import android.view.View;

import com.selvitra.model.ContentResultData;

class ContentItemClickListener implements View.OnClickListener {
    final ContentViewHolder holder;
    final ContentResultData content;

    ContentItemClickListener(ContentViewHolder holder, ContentResultData content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (holder.itemListener != null) {
            holder.itemListener.onContentSelected(content);
        }
    }
}
