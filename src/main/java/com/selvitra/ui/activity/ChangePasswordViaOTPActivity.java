/*
 * Resets a forgotten password with an OTP typed across four single boxes plus a new password and
 * its confirmation. Confirm validates the input and sends request 63 to "changePassword", and
 * Resend OTP sends request 22 to "forgotPassword". Both send the username from the intent.
 * onResult branches on the same codes: a successful change logs the user out with a message, while
 * a resend only shows the server's message. showLoading before each request is paired with
 * hideLoading at the start of onResult.
 */
package com.selvitra.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.selvitra.R;

import java.util.HashMap;

public class ChangePasswordViaOTPActivity extends BaseActivity {
    EditText otp1;
    EditText otp2;
    EditText otp3;
    EditText otp4;
    EditText newPassword;
    private EditText confirmPassword;

    /**
     * Joins the boxes in order without trimming, so "1","2","3","4" gives "1234".
     */
    private String getOtp() {
        return this.otp1.getText().toString() + this.otp2.getText().toString() + this.otp3.getText().toString() + this.otp4.getText().toString();
    }

    /**
     * Each box gets its own watcher, and each watcher receives this activity.
     */
    private void setupOtpWatchers() {
        this.otp1.addTextChangedListener(new OtpFocusFirstWatcher(this));
        this.otp2.addTextChangedListener(new OtpFocusSecondWatcher(this));
        this.otp3.addTextChangedListener(new OtpFocusThirdWatcher(this));
        this.otp4.addTextChangedListener(new OtpFocusFourthWatcher(this));
    }

    /**
     * Checks run in order and only the first failure is reported. All comparisons use trimmed
     * text, so "abc " matches "abc". The method returns true only when no message was set.
     */
    private boolean validateInput() {
        String errorMessage = null;
        if (this.otp1.getText().toString().trim().equals("") || this.otp2.getText().toString().trim().equals("") || this.otp3.getText().toString().trim().equals("") || this.otp4.getText().toString().trim().equals("")) {
            errorMessage = "OTP can't be blank";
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txvConfirm:
                // The request is sent only when validation passes; otherwise validateInput has
                // already shown the error.
                if (validateInput()) {
                    sendRequest(63);
                    return;
                }
                return;
            case R.id.txvResendOtp:
                // Resend skips validation, because it needs only the username from the intent.
                sendRequest(22);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_change_password_otp);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar title is cleared because the header TextView carries the screen title.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator((int) R.drawable.close_white);
        ((TextView) findViewById(R.id.txvHeader)).setText("Forgot Password");
        ((TextView) findViewById(R.id.txvSubHeader)).setVisibility(8);
        this.otp1 = (EditText) findViewById(R.id.edtOtp1);
        this.otp2 = (EditText) findViewById(R.id.edtOtp2);
        this.otp3 = (EditText) findViewById(R.id.edtOtp3);
        this.otp4 = (EditText) findViewById(R.id.edtOtp4);
        this.newPassword = (EditText) findViewById(R.id.edtNewPassword);
        this.confirmPassword = (EditText) findViewById(R.id.edtConfirmPassword);
        setupOtpWatchers();
        findViewById(R.id.txvConfirm).setOnClickListener(this);
        findViewById(R.id.txvResendOtp).setOnClickListener(this);
    }

    private void sendRequest(int requestCode) {
        // With no connection a snackbar is shown and no loading indicator is started, so nothing
        // waits for onResult.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
        } else {
            showLoading();
            String className = "";
            HashMap<String, String> headers = new HashMap<>();
            // body is never filled; all values travel in the headers map.
            HashMap<String, String> body = new HashMap<>();
            Class<BaseResponseModel> responseClass = null;
            switch (requestCode) {
                case 22:
                    className = "forgotPassword";
                    responseClass = BaseResponseModel.class;
                    headers.put("username", getIntent().getStringExtra("user_name"));
                    break;
                case 63:
                    className = "changePassword";
                    responseClass = BaseResponseModel.class;
                    headers.put("username", getIntent().getStringExtra("user_name"));
                    // The password is sent trimmed, matching the check in validateInput, while the
                    // OTP is sent as joined by getOtp.
                    headers.put("new_password", this.newPassword.getText().toString().trim());
                    headers.put("otp", getOtp());
                    break;
            }
            // The request code is also passed to setRequestCode. onResult switches on the same
            // codes, 22 and 63.
            NetworkEngine.init(this).setResponseClass(responseClass).setEndpoint(className).setRequestCode(requestCode).setParams(body).setHeaders(headers).setHandler(this).execute();
        }
    }

    @Override
    public void onResult(Object content, boolean success, int requestId) {
        // Loading is hidden first, on both success and failure paths.
        hideLoading();
        if (!success) {
            // On failure, content is treated as an error message string.
            showSnackbarMessage("" + ((String) content));
            return;
        }
        switch (requestId) {
            case 22:
                BaseResponseModel responseModel = (BaseResponseModel) content;
                try {
                    // Both status branches show the server's message, so a resend reports its
                    // outcome the same way whether or not it succeeded.
                    if (responseModel.getStatus() == 1) {
                        showSnackbarMessage(responseModel.getMessage());
                        return;
                    } else {
                        showSnackbarMessage(responseModel.getMessage());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                    return;
                }
            case 63:
                BaseResponseModel response = (BaseResponseModel) content;
                try {
                    if (response.getStatus() == 1) {
                        // Status 1 ends the session through logout with a fixed message instead of
                        // showing the server's text.
                        logout("Password updated successfully. Please login with your new password.");
                        return;
                    } else {
                        showSnackbarMessage(response.getMessage());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                    return;
                }
            default:
                return;
        }
    }
}
