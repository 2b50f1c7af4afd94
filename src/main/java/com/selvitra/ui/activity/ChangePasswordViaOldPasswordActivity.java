/*
 * Changes the signed-in user's password by sending the current and the new password. Update
 * validates the three fields and sends request 63 to "changePassword" with old_password and
 * new_password headers. onResult shows PasswordSuccessDialog on status 1 and the server's message
 * otherwise. showLoading before each request is paired with hideLoading at the start of onResult.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.dialogs.PasswordSuccessDialog;
import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.selvitra.R;

import java.util.HashMap;

public class ChangePasswordViaOldPasswordActivity extends BaseActivity {
    private EditText currentPassword;
    private EditText newPassword;
    private EditText confirmPassword;

    /**
     * Checks run in order and only the first blank or mismatched field is reported. Comparisons
     * use trimmed text, so "pass " equals "pass".
     */
    private boolean validateInput() {
        String errorMessage = null;
        if (this.currentPassword.getText().toString().trim().equals("")) {
            errorMessage = "Current Password can't be blank";
        } else if (this.newPassword.getText().toString().trim().equals("")) {
            errorMessage = "New password can't be blank";
        } else if (this.confirmPassword.getText().toString().trim().equals("")) {
            errorMessage = "Confirm password can't be blank";
        } else if (!this.newPassword.getText().toString().trim().equals(this.confirmPassword.getText().toString().trim())) {
            errorMessage = "New password and Confirm password doesn't match";
        }
        if (TextUtils.isEmpty(errorMessage)) {
            return true;
        }
        showSnackbarMessage(errorMessage);
        return false;
    }

    private void sendRequest(int requestCode) {
        // With no connection the method returns before showLoading, so no hideLoading is pending.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        showLoading();
        String className = "";
        HashMap<String, String> headers = new HashMap<>();
        Class<BaseResponseModel> responseClass = null;
        // Only code 63 sets the endpoint, response class and headers; no other code fills them.
        if (requestCode == 63) {
            className = "changePassword";
            responseClass = BaseResponseModel.class;
            // Both passwords are sent trimmed, the same form validateInput compared.
            headers.put("old_password", this.currentPassword.getText().toString().trim());
            headers.put("new_password", this.newPassword.getText().toString().trim());
        }
        // requestCode is passed to setRequestCode, and onResult checks for 63.
        NetworkEngine.init(this).setResponseClass(responseClass).setEndpoint(className).setRequestCode(requestCode).setHeaders(headers).setHandler(this).execute();
    }

    @Override
    public void onResult(Object content, boolean success, int requestId) {
        hideLoading();
        if (!success) {
            // On failure, content is treated as an error message string.
            showSnackbarMessage("" + ((String) content));
        } else if (requestId == 63) {
            BaseResponseModel response = (BaseResponseModel) content;
            try {
                if (response.getStatus() == 1) {
                    // The dialog is tagged with its class's simple name in the fragment manager.
                    DialogFragment passwordSuccessDialog = new PasswordSuccessDialog();
                    passwordSuccessDialog.show(getSupportFragmentManager(), passwordSuccessDialog.getClass().getSimpleName());
                } else {
                    showSnackbarMessage(response.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showSnackbarMessage(getString(R.string.api_response_error));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txvRemind:
                // Opens DynamicLandingScreenActivity on top without finishing this screen.
                startActivity(new Intent(this, DynamicLandingScreenActivity.class));
                return;
            case R.id.txvUpdate:
                // The request goes out only when validation passes.
                if (validateInput()) {
                    sendRequest(63);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_change_password_via_old);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator((int) R.drawable.close_white);
        ((TextView) findViewById(R.id.txvHeader)).setText("Change Password");
        ((TextView) findViewById(R.id.txvSubHeader)).setVisibility(8);
        this.currentPassword = (EditText) findViewById(R.id.edtCurrentPassword);
        this.newPassword = (EditText) findViewById(R.id.edtNewPassword);
        this.confirmPassword = (EditText) findViewById(R.id.edtConfirmPassword);
        // Only the update button is registered with this activity as its click listener.
        findViewById(R.id.txvUpdate).setOnClickListener(this);
    }
}
