/*
 * On tap, sends the captured content item to the view holder's callback through onContentSelected,
 * reading the callback at click time; a null callback makes the tap do nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.ContentResultData;

class ContentHolderClickListener implements View.OnClickListener {
    final ContentAdapter.ContentViewHolder holder;
    final ContentResultData content;

    ContentHolderClickListener(ContentAdapter.ContentViewHolder holder, ContentResultData content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (holder.callback != null) {
            holder.callback.onContentSelected(content);
        }
    }
}
