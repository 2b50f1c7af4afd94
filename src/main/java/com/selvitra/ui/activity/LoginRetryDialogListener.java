package com.selvitra.ui.activity;

import android.content.DialogInterface;

import com.selvitra.model.LoginResponseModel;

class LoginRetryDialogListener implements DialogInterface.OnClickListener {

    final UnifiedLoginActivity activity;
    final LoginResponseModel model;

    LoginRetryDialogListener(UnifiedLoginActivity unifiedLoginActivity,
            LoginResponseModel loginResponseModel) {
        activity = unifiedLoginActivity;
        model = loginResponseModel;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Cancels the dialog before handing the same stored login response back to the activity
        // through handleLoginSuccess.
        dialogInterface.cancel();
        activity.handleLoginSuccess(model);
    }
}
