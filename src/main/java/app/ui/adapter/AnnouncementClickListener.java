/*
 * Handles taps on an announcement row's like, comment and like-count views. The row position comes
 * from the tapped view's tag, which must hold an Integer, and indexes the adapter's items2. Each
 * action is forwarded to the adapter's contentListener when one is set; taps on any other view id
 * do nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.R;

class AnnouncementClickListener implements View.OnClickListener {
    final AnnouncementAdapter announcementAdapter;

    AnnouncementClickListener(AnnouncementAdapter announcementAdapter) {
        this.announcementAdapter = announcementAdapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.txvLike:
                // Only an item with like flag 0 sends its position and id; a tap on an already
                // liked item does nothing.
                if (announcementAdapter.items2.get(position).getSelf_liked() == 0) {
                    if (announcementAdapter.contentListener != null) {
                        announcementAdapter.contentListener.onSectionChanged(position, announcementAdapter.items2.get(position).getId());
                    }
                }
                break;
            case R.id.txvComment:
            case R.id.txvCommentCount:
                if (announcementAdapter.contentListener != null) {
                    announcementAdapter.contentListener.onContentDismissed(announcementAdapter.items2.get(position));
                }
                break;
            case R.id.txvLikeCount:
                // Opening the list of users who liked also needs the liked-user listing resource
                // flag.
                if (announcementAdapter.contentListener != null && announcementAdapter.likedListingRequired) {
                    announcementAdapter.contentListener.onTagSelected(announcementAdapter.items2.get(position).getId());
                }
                break;
        }
    }
}
