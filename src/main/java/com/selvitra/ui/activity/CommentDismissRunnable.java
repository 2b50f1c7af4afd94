/*
 * Closes the activity's template popup if it is open; the isShowing check makes a run on a closed
 * popup a no-op.
 */
package com.selvitra.ui.activity;

class CommentDismissRunnable implements Runnable {
    final AnnouncementCommentActivity activity;

    CommentDismissRunnable(AnnouncementCommentActivity activity){
        this.activity = activity;
    }

    public void run() {
        if (activity.templatePopup.isShowing())
            activity.templatePopup.dismiss();
    }
}
