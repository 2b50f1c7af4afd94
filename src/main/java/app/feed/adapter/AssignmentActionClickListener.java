/*
 * Click handler installed as the assignment row's listener. It forwards the bound item to the
 * holder's contentCallback when that callback is non-null, and does nothing otherwise.
 */
package app.feed.adapter;

import android.view.View;

import com.selvitra.model.ContentResultData;

class AssignmentActionClickListener implements View.OnClickListener {
    private final AssignmentViewHolder holder;
    private final ContentResultData item;

    AssignmentActionClickListener(AssignmentViewHolder holder, ContentResultData item) {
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
