/*
 * Sends a reply tap with its row position to callApiForCode on the hosting activity; the adapter's
 * context must be an AnnouncementCommentActivity, or the cast throws ClassCastException.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.ui.activity.AnnouncementCommentActivity;

class CommentReplyListener implements View.OnClickListener {
    final int position;
    final AnnouncementCommentAdapter adapter;

    CommentReplyListener(AnnouncementCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((AnnouncementCommentActivity) adapter.context).callApiForCode(position);
    }
}
