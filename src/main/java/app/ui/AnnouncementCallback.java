/*
 * File-picked callback for the referral upload dialog. It stores the chosen path and the
 * announcement id on the activity, then starts request 56, which reads exactly those two fields.
 */
package app.ui;

import app.recruitment.dialog.UploadReferralDialog;

import com.selvitra.model.AnnouncementResultData;

class AnnouncementCallback implements UploadReferralDialog.FileCallback {
    final BaseActivity activity;
    final AnnouncementResultData data;

    AnnouncementCallback(BaseActivity activity, AnnouncementResultData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onFileSelected(String path) {
        activity.uploadedPath = path;
        activity.contentId = data.getId();
        activity.callApiForCode(56);
    }
}
