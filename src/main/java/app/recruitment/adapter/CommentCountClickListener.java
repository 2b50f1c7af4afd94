/*
 * Opens the comment screen for one announcement when its comment count is tapped, passing the
 * announcement and the adapter's asset URL as intent extras and starting the activity from the
 * adapter's context.
 */
package app.recruitment.adapter;

import android.content.Intent;
import android.view.View;

import com.selvitra.model.AnnouncementResultData;
import com.selvitra.ui.activity.AnnouncementCommentActivity;

class CommentCountClickListener implements View.OnClickListener {

    final AnnouncementAdapter adapter;
    final AnnouncementResultData announcement;

    CommentCountClickListener(AnnouncementAdapter adapter, AnnouncementResultData announcement) {
        this.adapter = adapter;
        this.announcement = announcement;
    }

    @Override
    public void onClick(View v) {
        Intent commentsActivity = new Intent(adapter.context,
                AnnouncementCommentActivity.class);
        // The announcement travels as an intent extra, so its type has to be Parcelable or
        // Serializable for this putExtra to compile.
        commentsActivity.putExtra("announcement_data", announcement);
        commentsActivity.putExtra("asset_url", adapter.assetUrl);
        adapter.context.startActivity(commentsActivity);
    }
}
