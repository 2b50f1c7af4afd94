package app.feed.adapter;

import android.view.View;

import com.selvitra.model.ContentResultData;

/**
 * Row click handler; forwards the bound item to the holder's contentCallback, and does nothing when that
 * callback is null.
 */
class AssessmentClickListener implements View.OnClickListener {
    private final AssessmentViewHolder holder;
    private final ContentResultData item;

    AssessmentClickListener(AssessmentViewHolder holder, ContentResultData item) {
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
