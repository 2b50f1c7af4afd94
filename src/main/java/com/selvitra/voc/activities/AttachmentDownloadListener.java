/*
 * Download handler for one attachment row on the VOC detail page; each row gets its own instance
 * holding that attachment's path.
 */
package com.selvitra.voc.activities;

import android.view.View;

class AttachmentDownloadListener implements View.OnClickListener {

    final VocDetailPageActivity activity;
    final String text;

    AttachmentDownloadListener(VocDetailPageActivity vocDetailPageActivity, String attach) {
        this.activity = vocDetailPageActivity;
        this.text = attach;
    }

    @Override
    public void onClick(View v) {
        // Reads the title and detail from activity.vocData at click time, which works because rows
        // are only built after vocData was found non-null.
        activity.startDownload("", text, "File From : " + activity.vocData.getVocdetail().getTitle(), "Message: " + activity.vocData.getVocdetail().getDetail(), "attachemnt_download_key");
    }
}
