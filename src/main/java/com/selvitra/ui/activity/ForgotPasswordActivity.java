/*
 * Screen that takes a user name and requests a password reset from the forgotPassword endpoint. A
 * tap on the submit view checks the input, then requestPasswordReset sends request 22 with the
 * identifier in a header. On status 1, onResult moves to the OTP change-password screen; otherwise
 * it shows the server message in the error view. The header key and texts depend on usernameMode,
 * which onCreate sets from the flavour string and then forces to true.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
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
import com.google.android.material.textfield.TextInputLayout;
import com.selvitra.R;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordActivity extends BaseActivity {
    /**
     * Chooses "username" or "email" as the header key and in the prompt wording. After onCreate it
     * is always true.
     */
    private boolean usernameMode;

    private EditText emailInput;
    /**
     * Error line that is made visible with the server message when the reset status is not 1.
     */
    TextView otpErrorView;

    private void openChangePasswordScreen() {

        Intent intent = new Intent(this, ChangePasswordViaOTPActivity.class);
        // Passes the same trimmed identifier that was sent in the reset request.
        intent.putExtra("user_name", emailInput.getText().toString().trim());
        startActivity(intent);
    }

    private void requestPasswordReset(int requestCode) {

        // The offline check comes before showLoading, so no spinner is left up when nothing is
        // sent.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }

        showLoading();

        Map<String, String> params = new HashMap();
        Map<String, String> headers = new HashMap();
        String endPoint = "";
        Class<?> cls = null;
        // Only code 22 fills in the endpoint, response class and header; other codes leave them
        // empty or null.
        switch (requestCode) {
            case 22:
                cls = BaseResponseModel.class;
                // The identifier travels as a header, not a body parameter, so params stays empty.
                headers.put(usernameMode ? "username" : "email", emailInput.getText().toString().trim());
                endPoint = "forgotPassword";
                break;
        }
        NetworkEngine.init(this)
                .setResponseClass(cls)
                .setEndpoint(endPoint)
                .setRequestCode(requestCode)
                .setParams(params)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txvForgotPassword:
                // Whitespace-only input counts as empty and produces a prompt instead of a
                // request.
                if (!TextUtils.isEmpty(emailInput.getText().toString().trim())) {
                    requestPasswordReset(22);
                } else {

                    String message = "Please enter " + (usernameMode ? "username" : "email") + " to retreive password";
                    showSnackbarMessage(message);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);

        TextView topHeaderTitle = findViewById(R.id.txvHeader);
        topHeaderTitle.setText("Forgot Password");
        TextView topHeaderSubTitle = findViewById(R.id.txvSubHeader);
        topHeaderSubTitle.setVisibility(View.GONE);

        //region bind views

        usernameMode = getString(R.string.flavour_pvr).equalsIgnoreCase("els");

        emailInput = findViewById(R.id.edtEmail);

        final TextInputLayout tilEmail = findViewById(R.id.tilEmail);
        tilEmail.setHint(usernameMode ? "Username / Person Number" : "Username");

        // from here on the username / OTP flow is always used
        usernameMode = true;

        otpErrorView = findViewById(R.id.txvOTPError);

        TextView submit = findViewById(R.id.txvForgotPassword);
        // Because usernameMode was just forced to true, the button always reads Generate OTP.
        submit.setText(usernameMode ? "Generate OTP" : "Forgot Password");
        submit.setOnClickListener(this);
        //endregion

        emailInput.addTextChangedListener(new ForgotPasswordTextWatcher(this));
    }

    @Override
    public void onResult(Object response, boolean isSuccess, int requestType) {
        hideLoading();
        // On failure the response is cast to String and shown as is.
        if (!isSuccess) {
            showSnackbarMessage("" + (String) response);
        } else {
            switch (requestType) {
                case 22:
                    BaseResponseModel responseModel = (BaseResponseModel) response;
                    // Any exception while reading the model, such as a null response, falls back
                    // to the generic API error message.
                    try {
                        if (responseModel.getStatus() == 1) {
                            showSnackbarMessage(responseModel.getMessage());
                            if (usernameMode) {
                                openChangePasswordScreen();
                            }
                        } else {
                            otpErrorView.setVisibility(View.VISIBLE);
                            otpErrorView.setText("*" + responseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
            }
        }
    }
}
