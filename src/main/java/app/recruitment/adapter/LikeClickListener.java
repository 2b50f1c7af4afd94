/*
 * Forwards a like tap to the adapter's ContentActionListener with the row position and
 * announcement id, but only for an announcement not yet liked.
 */
package app.recruitment.adapter;

import android.view.View;

import com.selvitra.model.AnnouncementResultData;

class LikeClickListener implements View.OnClickListener {

    final AnnouncementAdapter adapter;
    final AnnouncementResultData announcement;
    final int position;

    LikeClickListener(AnnouncementAdapter adapter, AnnouncementResultData announcement, int pos) {
        this.adapter = adapter;
        this.announcement = announcement;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored once self_liked is non-zero or while no listener has been set, so one
        // announcement triggers at most one callback per binding state.
        if (announcement.getSelf_liked() == 0 && adapter.listener != null) {
            adapter.listener.onSectionChanged(position, announcement.getId());
        }
    }
}
