/*
 * Handles taps on an event's content image. When a callback is set, it passes imageBaseUrl joined
 * with the item's content path to the callback's onTextSelected.
 */
package app.feed.adapter;

import android.view.View;

import com.selvitra.model.AnnouncementResultData;

class ContentPathClickListener implements View.OnClickListener {
    private final EventViewHolder holder;
    private final AnnouncementResultData item;

    ContentPathClickListener(EventViewHolder holder, AnnouncementResultData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.callback != null) {
            holder.callback.onTextSelected(holder.imageBaseUrl + item.getContent_path());
        }
    }
}
