/*
 * Opens the comment screen for one announcement when its comment button is tapped, sending the
 * same two extras, announcement_data and asset_url, as the comment count tap.
 */
package app.recruitment.adapter;

import android.content.Intent;
import android.view.View;

import com.selvitra.model.AnnouncementResultData;
import com.selvitra.ui.activity.AnnouncementCommentActivity;

class CommentDetailsClickListener implements View.OnClickListener {

    final AnnouncementAdapter adapter;
    final AnnouncementResultData announcement;

    CommentDetailsClickListener(AnnouncementAdapter adapter, AnnouncementResultData announcement) {
        this.adapter = adapter;
        this.announcement = announcement;
    }

    @Override
    public void onClick(View v) {
        Intent commentsActivity = new Intent(adapter.context,
                AnnouncementCommentActivity.class);
        commentsActivity.putExtra("announcement_data", announcement);
        commentsActivity.putExtra("asset_url", adapter.assetUrl);
        adapter.context.startActivity(commentsActivity);
    }
}
