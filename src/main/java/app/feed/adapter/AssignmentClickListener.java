package app.feed.adapter;

import android.view.View;

import com.selvitra.model.ContentResultData;

/**
 * Row click handler; passes the bound item to the holder's contentCallback when that callback is
 * non-null.
 */
class AssignmentClickListener implements View.OnClickListener {
    private final AssignmentViewHolder holder;
    private final ContentResultData item;

    AssignmentClickListener(AssignmentViewHolder holder, ContentResultData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.contentCallback != null) {
            holder.contentCallback.onContentSelected(item);
        }
    }
}
