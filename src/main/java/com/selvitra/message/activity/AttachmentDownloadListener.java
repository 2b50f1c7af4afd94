/*
 * Click handler for one download icon on the message detail screen; on click it asks the activity
 * to download the stored URL, labelled with the sender's name and the message text.
 */
package com.selvitra.message.activity;

import android.view.View;

/*
	Listener to download clicked file
 */
class AttachmentDownloadListener implements View.OnClickListener {
	final MessageDetailActivity activity;
	final String fileUrl;

	@Override
	public void onClick(View view) {
		// Title and description are read from messageData at click time, not when the listener is
		// built.
		activity.startDownload("", fileUrl, "File From : " + activity.messageData.getMessage().getFrom_name(),
				"Message: " + activity.messageData.getMessage().getMessage(), "attachemnt_download_key");
	}

	AttachmentDownloadListener(MessageDetailActivity activity, String fileUrl) {
		this.activity = activity;
		this.fileUrl = fileUrl;
	}
}
