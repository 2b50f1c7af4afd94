/*
 * Remove handler for one pending attachment: it drops the File from the activity's list and
 * removes its row.
 */
package com.selvitra.voc.activities;

import android.view.View;

import java.io.File;

class AttachmentRemoveListener implements View.OnClickListener {

    final AddVocDetailActivity activity;
    final File file;
    final View view;

    AttachmentRemoveListener(AddVocDetailActivity addVocDetailActivity, File file, View view) {
        this.activity = addVocDetailActivity;
        this.file = file;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        activity.attachedFiles.remove(file);
        // Uses the stored row view, not the clicked icon passed to onClick, so the whole row is
        // removed.
        activity.attachmentLayout.removeView(this.view);
    }
}
