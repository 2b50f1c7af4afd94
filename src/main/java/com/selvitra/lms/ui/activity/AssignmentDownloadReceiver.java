package com.selvitra.lms.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AssignmentDownloadReceiver extends BroadcastReceiver {
    final TeacherAssignmentDetailActivity activity;

    AssignmentDownloadReceiver(TeacherAssignmentDetailActivity teacherassigndetail) {
        activity=teacherassigndetail;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast starts a download with key "asimnt_dwn_key" on downloadTask; nothing
        // happens while it is null.
        if(activity.downloadTask!=null){
            activity.downloadTask.download(context, "asimnt_dwn_key");
        }
    }
}
