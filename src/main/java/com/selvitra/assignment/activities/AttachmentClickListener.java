/*
 * Handles a tap on one submitted-attachment row by downloading that row's file. An empty upload
 * path shows a snackbar and stops there. Otherwise it starts a DownloadTask named after the path's
 * last segment, stores the task in the activity's downloadTask field and registers the activity's
 * download receiver, the same steps downloadFile takes.
 */
package com.selvitra.assignment.activities;

import android.view.View;

import app.util.StringUtils;
import app.common.io.download.DownloadTask;

import com.selvitra.R;
import com.selvitra.assignment.models.AssignmentDetailModel;

class AttachmentClickListener implements View.OnClickListener {
    final AssignmentDetailActivity activity;
    final AssignmentDetailModel.Files files;

    AttachmentClickListener(AssignmentDetailActivity activity, AssignmentDetailModel.Files files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(files.getUpload_path())) {
            activity.showSnackbarMessage(activity.getString(R.string.file_path_is_not_found_msg) + activity.getString(R.string.upload_allowed_doc));
            return;
        }

        String destFileName = files.getUpload_path().substring(files.getUpload_path().lastIndexOf("/") + 1);

        // Reads the title from activity.assignmentDetail, which is already set before
        // showAttachments creates any row with this listener.
        activity.downloadTask = new DownloadTask(
                files.getUpload_path(),
                "Downloading: " + destFileName,
                "Assignment: " + activity.assignmentDetail.getContent().getTitle()
        );

        activity.downloadTask.start(activity, "asimnt_dwn_key");
        activity.registerDownloadReceiver2();
    }
}
