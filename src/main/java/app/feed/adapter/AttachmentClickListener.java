/*
 * Shares one attachment: on tap it passes the holder's image base URL, the stored path, and the
 * record's title and description to the holder's share listener. Nothing happens if no share
 * listener is set.
 */
package app.feed.adapter;

import android.view.View;

import com.selvitra.model.AnnouncementResultData;

class AttachmentClickListener implements View.OnClickListener {
    final AttachmentViewHolder owner;
    final String path;
    final AnnouncementResultData data;

    AttachmentClickListener(AttachmentViewHolder owner, String path, AnnouncementResultData data) {
        this.owner = owner;
        this.path = path;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so it uses the listener from the latest bind of the owner.
        if (owner.shareListener != null) {
            owner.shareListener.share(owner.imageBaseUrl, path, data.getTitle(), data.getDescription());
        }
    }
}
