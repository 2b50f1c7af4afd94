/*
 * Handles taps on the announcement comment screen. The like label asks the activity to fetch
 * request 32, and the like count opens a dialog listing the users who liked the announcement. Both
 * actions read announcementData from the shared activity.
 */
package com.selvitra.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.dialogs.LikedUserListDialog;

import com.selvitra.R;

class CommentClickListener implements View.OnClickListener {
    final AnnouncementCommentActivity activity;

    CommentClickListener(AnnouncementCommentActivity activity){
        this.activity = activity;
    }

    public void onClick(View view) {
        ((Integer) view.getTag()).intValue();
        switch (view.getId()) {
            case R.id.txvLike:
                // Only an announcement not yet liked (self_liked is 0) sends the like request, so
                // taps after liking do nothing.
                if (activity.announcementData.getSelf_liked() == 0)
                    activity.fetchData(32);
                break;
            case R.id.txvLikeCount:
                // The likers dialog opens only when the activity sets isLikedListingRequired, and
                // it receives the announcement id under the key content_id.
                if (activity.isLikedListingRequired) {
                    LikedUserListDialog fragment = new LikedUserListDialog();
                    Bundle args = new Bundle();
                    args.putString("content_id", activity.announcementData.getId());
                    fragment.setArguments(args);
                    fragment.show(activity.getSupportFragmentManager(), LikedUserListDialog.class.getSimpleName());
                }
                break;
        }

    }
}
