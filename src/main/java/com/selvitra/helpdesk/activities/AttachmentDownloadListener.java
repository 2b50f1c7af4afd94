/*
 * Handles a tap on an attachment row of a help desk ticket. It asks the activity to download the
 * url, titled with the sender's first name and described by the ticket message.
 */
package com.selvitra.helpdesk.activities;

import android.view.View;

class AttachmentDownloadListener implements View.OnClickListener {
    final HelpDeskDetailActivity activity;
    final String url;

    AttachmentDownloadListener(HelpDeskDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        activity.startDownload("", url, "File From : " + activity.helpDeskData.getUser().getFname(), "Message: " + activity.helpDeskData.getHelpDesk().getMessage(), "attachemnt_download_key");
    }
}
