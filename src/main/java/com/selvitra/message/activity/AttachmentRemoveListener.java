/*
 * Click handler for one attachment row on the compose screen; it takes the file out of the
 * activity's attached list and removes its row, so the list and the visible rows stay in step.
 */
package com.selvitra.message.activity;

import android.view.View;

import java.io.File;

/*
	Listener to handle remove of attached file
 */
class AttachmentRemoveListener implements View.OnClickListener {
	final ComposeMessageActivity activity;
	final File attachmentFile;
	final View rowView;

	@Override
	public void onClick(View view) {
		activity.attachedFiles.remove(attachmentFile);
		activity.attachmentContainer.removeView(rowView);
	}

	AttachmentRemoveListener(ComposeMessageActivity activity, File attachmentFile, View rowView) {
		this.activity = activity;
		this.attachmentFile = attachmentFile;
		this.rowView = rowView;
	}
}
