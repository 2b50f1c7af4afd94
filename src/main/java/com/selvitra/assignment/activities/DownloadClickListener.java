/*
 * Starts the download-and-attach flow for one file row. A click asks PermissionHelper for storage
 * read access. DownloadPermissionCallback holds this listener: on a grant it copies the row's file
 * id to the activity, and then it opens the picker.
 */
package com.selvitra.assignment.activities;

import android.Manifest;
import android.view.View;

import app.util.PermissionHelper;

import com.selvitra.assignment.models.AssignmentDetailModel;

class DownloadClickListener implements View.OnClickListener {
    final AssignmentDetailActivity activity;
    final AssignmentDetailModel.Files files;

    DownloadClickListener(AssignmentDetailActivity activity, AssignmentDetailModel.Files files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void onClick(View view) {
        PermissionHelper.getInstance(activity).setCallback(new DownloadPermissionCallback(this)).requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
