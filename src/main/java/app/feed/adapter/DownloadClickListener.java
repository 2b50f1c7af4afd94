/*
 * Handles a tap on an attachment card: it forwards the record to the owner's callback, but only
 * when that callback exists and the like/comment removal flag is false. Otherwise the tap does
 * nothing.
 */
package app.feed.adapter;

import android.view.View;

import com.selvitra.model.AnnouncementResultData;

class DownloadClickListener implements View.OnClickListener {
    final AttachmentViewHolder owner;
    final AnnouncementResultData data;

    DownloadClickListener(AttachmentViewHolder owner, AnnouncementResultData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {

        if ((owner.callback != null) && (!owner.likeCommentHidden)) {
            owner.callback.onContentSelected(data);
        }
    }
}
