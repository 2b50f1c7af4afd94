/*
 * Removes a chosen file's row from the upload dialog when its remove icon is tapped. It sets the
 * stored path to an empty string, so Submit refuses until another file is picked, and resets the
 * label to ADD FILE.
 */
package app.recruitment.dialog;

import android.view.View;

class AttachmentRemoveListener implements View.OnClickListener {
    final UploadReferralDialog uploadDialog;
    final View attachmentView;

    AttachmentRemoveListener(UploadReferralDialog uploadDialog, View attachmentView) {
        this.uploadDialog = uploadDialog;
        this.attachmentView = attachmentView;
    }

    @Override
    public void onClick(View v) {
        uploadDialog.attachmentContainer.removeView(attachmentView);
        uploadDialog.filePath = "";
        uploadDialog.addFileText.setText("ADD FILE");
    }
}
