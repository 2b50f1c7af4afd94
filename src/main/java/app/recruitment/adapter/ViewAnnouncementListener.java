/*
 * Opens an announcement on the dashboard when its refer button is tapped, and does nothing when
 * the adapter's context is any other activity.
 */
package app.recruitment.adapter;

import android.view.View;

import com.selvitra.model.AnnouncementResultData;
import com.selvitra.ui.activity.DashboardActivity;

class ViewAnnouncementListener implements View.OnClickListener{
    final AnnouncementAdapter adapter;
    final AnnouncementResultData announcement;
    ViewAnnouncementListener(AnnouncementAdapter adapter, AnnouncementResultData resultData) {
        this.adapter = adapter;
        this.announcement = resultData;
    }
    @Override
    public void onClick(View v) {
        // The instanceof check keeps the cast from throwing when the list sits in another screen;
        // such taps are silently dropped.
        if (adapter.context instanceof DashboardActivity) {
            ((DashboardActivity) adapter.context).showAnnouncement(announcement, adapter.assetUrl);
        }
    }
}
