/*
 * Row click handler for AnnouncementViewHolder2: forwards the bound announcement to the holder's
 * callback only when a callback is set and likeCommentHidden is false. Otherwise a tap does
 * nothing.
 */
package app.feed.adapter;

import android.view.View;

import com.selvitra.model.AnnouncementResultData;

class AnnouncementCardClickListener implements View.OnClickListener {
    private final AnnouncementViewHolder2 holder;
    private final AnnouncementResultData item;

    AnnouncementCardClickListener(AnnouncementViewHolder2 holder, AnnouncementResultData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.callback != null && !holder.likeCommentHidden) {
            holder.callback.onContentSelected(item);
        }
    }
}
