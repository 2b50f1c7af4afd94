/*
 * Row click handler for EventViewHolder. It forwards the bound item to the callback only when a
 * callback is set and hideLikeComment is false.
 */
package app.feed.adapter;

import android.view.View;

import com.selvitra.model.AnnouncementResultData;

class EventClickListener implements View.OnClickListener {
    private final EventViewHolder holder;
    private final AnnouncementResultData item;

    EventClickListener(EventViewHolder holder, AnnouncementResultData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.callback != null && !holder.hideLikeComment) {
            holder.callback.onContentSelected(item);
        }
    }
}
