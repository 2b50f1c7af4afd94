/*
 * Click handler tied to one attachment row on the compose screen; it drops that file from the
 * activity's pending upload list and removes the row view, so the list and the visible rows stay
 * in step.
 */
package com.selvitra.brightidea.activities;

import android.view.View;

import java.io.File;

class AttachmentRemoveListener implements View.OnClickListener
{
    final ComposeBrightIdeaActivity activity;
    final File file;
    final View attachmentView;

    AttachmentRemoveListener (ComposeBrightIdeaActivity ComposeBrightIdeaActivity, File attachmentFile, View layout)
    {
        activity = ComposeBrightIdeaActivity;
        file = attachmentFile;
        attachmentView = layout;
    }
    @Override
    public void onClick(View v) {
        activity.attachments.remove(file);
        activity.attachmentContainer.removeView(attachmentView);
    }
}
