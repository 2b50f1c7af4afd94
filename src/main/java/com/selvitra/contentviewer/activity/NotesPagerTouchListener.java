/*
 * Opens the comment sheet when a touch on the attached view is released. The sheet gets an
 * announcement built from the activity's note data, with the note's base path as the asset URL.
 * Likes and comments made in the sheet are copied back into that same note data, and nothing opens
 * before note data is loaded.
 */
package com.selvitra.contentviewer.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.dialogs.CommentBottomSheet;

class NotesPagerTouchListener implements View.OnTouchListener {
    final NotesPagerActivity activity;
    NotesPagerTouchListener(NotesPagerActivity notesPagerActivity) {
        super();
        activity = notesPagerActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean flag = false;
        switch(androidx.core.view.MotionEventCompat.getActionMasked(motionEvent)) {
            case MotionEvent.ACTION_UP:
                if (activity.noteData != null) {
                    activity.commentSheet = new CommentBottomSheet();
                    Bundle args = new Bundle();
                    args.putParcelable("announcement_data", activity.buildAnnouncement(activity.noteData));
                    args.putString("asset_url", activity.noteData.getBase_path());
                    activity.commentSheet.setArguments(args);
                    activity.commentSheet.setLikeListener(new CommentBottomSheet.LikeListener() {
                        @Override
                        public void onLiked(String id, int commentCount, int selfLike, int likeCount) {
                            activity.noteData.setLikes_count(likeCount);
                            activity.noteData.setComment_count(commentCount);
                            activity.noteData.setSelf_liked(selfLike);
                        }
                    });
                    activity.commentSheet.show(activity.getSupportFragmentManager(), CommentBottomSheet.class.getSimpleName());
                }
                // Every release is consumed even with no note data, so the view's own click
                // handling does not run on release; other actions return false and stay with the
                // view.
                flag = true;
                break;
        }
        return flag;
    }
}
