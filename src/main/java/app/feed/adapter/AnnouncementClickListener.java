/*
 * Row click handler for AnnouncementViewHolder: forwards the bound announcement to the holder's
 * callback only when one is set and hideLikeComment is false. Otherwise a tap does nothing.
 */
package app.feed.adapter;

import android.view.View;

import com.selvitra.model.AnnouncementResultData;

class AnnouncementClickListener implements View.OnClickListener {
    private final AnnouncementViewHolder holder;
    private final AnnouncementResultData item;

    AnnouncementClickListener(AnnouncementViewHolder holder, AnnouncementResultData item) {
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
