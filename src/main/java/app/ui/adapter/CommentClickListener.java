/*
 * On tap, hands the template text captured at bind time to prefillComment on the adapter's
 * context, which must be an AnnouncementCommentActivity.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.ui.activity.AnnouncementCommentActivity;

class CommentClickListener implements View.OnClickListener {
    final CommentTemplateAdapter adapter;
    final String comment;

    CommentClickListener(CommentTemplateAdapter adapter, String comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        ((AnnouncementCommentActivity) adapter.context).prefillComment(comment);
    }
}
