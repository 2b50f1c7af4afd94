/*
 * Turns a tap on an announcement's attachment into a share request with the asset URL, the
 * attachment's content path, the announcement title and its description, in that order.
 */
package app.recruitment.adapter;

import android.view.View;

import com.selvitra.model.AnnouncementResultData;

class ShareClickListener implements View.OnClickListener {

    final AnnouncementAdapter adapter;
    final String url;
    final AnnouncementResultData announcement;

    ShareClickListener(AnnouncementAdapter adapter, String url, AnnouncementResultData announcement) {
        this.adapter = adapter;
        this.url = url;
        this.announcement = announcement;
    }

    @Override
    public void onClick(View v) {
        if (adapter.shareListener != null) {
            // The description fills the last parameter of share, which the interface names pageId.
            adapter.shareListener.share(adapter.assetUrl, url,
                    announcement.getTitle(), announcement.getDescription());
        }
    }
}
