/*
 * Handles a tap on an attachment's remove icon. It takes the file out of the activity's list and
 * its row out of the container, so the file is no longer uploaded.
 */
package com.selvitra.helpdesk.activities;

import android.view.View;

import java.io.File;

class AttachmentRemoveListener implements View.OnClickListener {
    final ComposeHelpDeskActivity activity;
    final File file;
    final View attachmentView;

    AttachmentRemoveListener(ComposeHelpDeskActivity activity, File attachedFile, View inflatedLayout) {
        this.activity = activity;
        this.file = attachedFile;
        this.attachmentView = inflatedLayout;
    }

    @Override
    public void onClick(View v) {
        activity.attachments.remove(file);
        activity.attachmentContainer.removeView(attachmentView);
    }
}
