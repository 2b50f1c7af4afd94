/*
 * Click handler for one attachment row on the idea detail screen that asks the activity to
 * download this URL, labelled with the sender's first name and the idea's message.
 */
package com.selvitra.brightidea.activities;

import android.view.View;

class AttachmentDownloadListener implements View.OnClickListener
{
    final BrightIdeaDetailActivity activity;
    final String fileUrl;

    AttachmentDownloadListener(BrightIdeaDetailActivity activity, String url)
    {
        this.activity = activity;
        this.fileUrl = url;
    }
    @Override
    public void onClick(View v) {
        activity.startDownload("", fileUrl, "File From : " + activity.idea.getUser().getFname(), "Message: " + activity.idea.getBrightIdea().getMessage(), "attachemnt_download_key");
    }}
