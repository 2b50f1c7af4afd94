/*
 * Sends a comment like tap to the hosting activity, found by testing the adapter's context against
 * four activity types in turn. Each receives the row position and the comment id: the two comment
 * activities through likeComment, the notes pager through notifyPageListener, and the video
 * preview through notifyCommentsSheet. A context of any other type makes the tap do nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.contentviewer.activity.VideoPreviewActivity;
import com.selvitra.model.AnnouncementCommentResponseModel;
import com.selvitra.ui.activity.AnnouncementCommentActivity;
import com.selvitra.ui.activity.CommentRepliesActivity;

class CommentLikeListener implements View.OnClickListener {
    final int position;
    final AnnouncementCommentAdapter adapter;
    /**
     * The comment captured at bind time, so the id sent comes from this object and is not looked
     * up again by position.
     */
    final AnnouncementCommentResponseModel.BaseCommentResultData data;

    CommentLikeListener(AnnouncementCommentAdapter adapter, int position, AnnouncementCommentResponseModel.BaseCommentResultData data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof AnnouncementCommentActivity) {
            ((AnnouncementCommentActivity) adapter.context).likeComment(position, data.getId());
        } else if (adapter.context instanceof CommentRepliesActivity) {
            ((CommentRepliesActivity) adapter.context).likeComment(position, data.getId());
        } else if (adapter.context instanceof NotesPagerActivity) {
            ((NotesPagerActivity) adapter.context).notifyPageListener(position,data.getId());
        } else if (adapter.context instanceof VideoPreviewActivity) {
            ((VideoPreviewActivity) adapter.context).notifyCommentsSheet(position, data.getId());
        }
    }
}
