/*
 * Opens an announcement from its refer link: it asks the holder's context to show the record with
 * the image base URL. This happens only when that context is a BaseActivity. With any other
 * context the tap is ignored.
 */
package app.feed.adapter;

import android.view.View;

import com.selvitra.model.AnnouncementResultData;

import app.ui.BaseActivity;

class ReferClickListener implements View.OnClickListener {
    final AttachmentViewHolder owner;
    final AnnouncementResultData data;

    ReferClickListener(AttachmentViewHolder owner, AnnouncementResultData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (owner.context instanceof BaseActivity) {
            ((BaseActivity) owner.context).showAnnouncement(data, owner.imageBaseUrl);
        }
    }
}
