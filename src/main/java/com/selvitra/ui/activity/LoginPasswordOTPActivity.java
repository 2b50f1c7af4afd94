/*
 * Signs a user in with a mobile number plus either a password or an OTP, chosen by a radio group.
 * onCreate binds the views and a mode listener that sets loginType and swaps the link text and
 * send-OTP icon. onClick checks the inputs and calls requestLoginOrOtp with request code 0 to sign
 * in or 51 to send an OTP. NetworkEngine then calls onResult with the same code. A successful
 * sign-in copies the token and user profile into the shared PreferenceStore and replaces this
 * screen with DashboardActivity.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.AppState;
import com.base.persistence.PreferenceStore;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.selvitra.R;
import com.selvitra.model.LoginResponseModel;
import com.selvitra.model.UserModel;

import app.ui.BaseActivity;
import app.util.NetworkUtils;

import java.util.HashMap;

public class LoginPasswordOTPActivity extends BaseActivity {

    /**
     * The first field always holds the mobile number; the second holds a password or, in OTP mode,
     * the OTP, as the validation message in onClick shows.
     */
    EditText mobileInput, passwordInput;
    TextInputLayout nameLayout, passwordLayout;
    ImageView sendOtpButton;
    /**
     * Sent as the login_type header on sign-in: "1" while the password button is checked and "2"
     * otherwise, kept in step by the mode listener set up in onCreate.
     */
    String loginType = "1";
    TextView forgotPasswordView;
    /**
     * Receives the settings written before each sign-in and the token and profile fields written
     * in onResult.
     */
    private PreferenceStore appStore;
    private RadioGroup modeGroup;

    /**
     * Sign-in needs both fields to be non-blank after trimming, and the message names the fields
     * of the current mode. The send-OTP icon and the link share one branch: in password mode they
     * open ForgotPasswordActivity, and in OTP mode they request an OTP for the number.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSignIn:
                if (TextUtils.isEmpty(mobileInput.getText().toString().trim())
                        || TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                    showSnackbarMessage(modeGroup.getCheckedRadioButtonId() == R.id.rdBtnPassword ? "Please enter username and password" : "Please enter mobile number and OTP");
                } else {
                    requestLoginOrOtp(0);
                }
                break;
            case R.id.imgSendOtp:
            case R.id.txvForgotPassword:
                if (modeGroup.getCheckedRadioButtonId() == R.id.rdBtnPassword) {
                    startActivity(new Intent(this, ForgotPasswordActivity.class));
                } else {
                    // The trimmed number only has to have at least 10 characters, so an
                    // 11-character entry passes and is sent as typed.
                    if (!TextUtils.isEmpty(mobileInput.getText().toString().trim())
                            && mobileInput.getText().toString().trim().length() >= 10) {
                        requestLoginOrOtp(51);
                    } else {
                        showSnackbarMessage("Please enter 10 digit mobile number");
                    }
                }
                break;
        }
    }


    /**
     * Marks the app state as LOGIN, then binds views; this activity is the click listener for the
     * sign-in button, the link and the send-OTP icon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password_otp);

        appStore = PreferenceStore.getInstance(this);

        appStore.setAppState(AppState.LOGIN);

        nameLayout = findViewById(R.id.tilname);
        passwordLayout = findViewById(R.id.tilPassword);
        mobileInput = findViewById(R.id.edtName);
        passwordInput = findViewById(R.id.edtPassword);
        sendOtpButton = findViewById(R.id.imgSendOtp);
        findViewById(R.id.btnSignIn).setOnClickListener(this);
        forgotPasswordView = findViewById(R.id.txvForgotPassword);
        forgotPasswordView.setOnClickListener(this);
        sendOtpButton.setOnClickListener(this);

        modeGroup = findViewById(R.id.rdGrpMode);

        // Both branches clear the second field, so text typed for one mode is not carried into the
        // other.
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rdBtnPassword) {
                    loginType = "1";
                    nameLayout.setHint("Mobile Number");

                    forgotPasswordView.setText("Forgot Password?");

                    passwordLayout.setVisibility(View.VISIBLE);
                    // The send-OTP icon is shown only in OTP mode, where it shares the link's
                    // click branch.
                    sendOtpButton.setVisibility(View.GONE);
                    forgotPasswordView.setVisibility(View.VISIBLE);

                    passwordInput.setText(null);
                } else {
                    loginType = "2";
                    nameLayout.setHint("Mobile Number");
                    forgotPasswordView.setText("Send via OTP");

                    passwordLayout.setVisibility(View.VISIBLE);
                    forgotPasswordView.setVisibility(View.VISIBLE);

                    passwordInput.setText(null);

                    sendOtpButton.setImageResource(R.drawable.ic_send);
                    sendOtpButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * requestCode selects the call: 0 signs in and 51 asks for a login OTP. The same code is
     * passed to setRequestCode, and onResult handles these same two values.
     */
    private void requestLoginOrOtp(int requestCode) {
        // Returns before showLoading when offline, so no loading state is left for onResult to
        // hide.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        showLoading();

        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        // endpoint and responseClass keep these defaults for any code other than 0 or 51; onClick
        // passes only those two codes.
        String endpoint = "";
        Class responseClass = null;
        switch (requestCode) {
            case 0:
                responseClass = LoginResponseModel.class;
                endpoint = "login";

                // These two settings are written on every sign-in attempt, before any reply
                // arrives, whatever the outcome.
                appStore.put("app_type", "ELS");
                appStore.put("base_url", "https://portal.example/");

                param.put("deviceType", "Android");
                param.put("deviceId", appStore.getString("registration_id"));
                param.put("username", mobileInput.getText().toString().trim());
                param.put("password", passwordInput.getText().toString().trim());

                // The mode travels as a header, while the credentials and device details go in the
                // params.
                headers.put("login_type", loginType);
                break;

            case 51:
                responseClass = BaseResponseModel.class;
                endpoint = "generateLoginOtp";
                // The OTP request sends only the number, as a header, with empty params.
                headers.put("mobile_no", mobileInput.getText().toString().trim());
                break;
        }

        // The requestCode set here comes back in onResult, where it picks the branch and the
        // response type.
        NetworkEngine.init(this)
                .setResponseClass(responseClass)
                .setEndpoint(endpoint)
                .setRequestCode(requestCode)
                .setParams(param)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    /**
     * Always hides the loading state first. On failure the result is treated as a message string;
     * on success it is cast to the response class chosen for this requestCode.
     */
    @Override
    public void onResult(Object result, boolean isSuccess, int requestCode) {
        hideLoading();
        if (!isSuccess) {// fail
            // Concatenating with "" turns a null message into the text "null" instead of throwing.
            String message = "" + (String) result;
            showSnackbarMessage("" + message);
            return;
        }
        switch (requestCode) {
            case 0:
                final LoginResponseModel model = (LoginResponseModel) result;
                try {
                    // Only status 1 stores anything; any other status shows the server's message.
                    if (model.getStatus() == 1) {
                        appStore.put("token", model.getToken());
                        // The token is stored even when resultData or its user is missing, but the
                        // profile, counsellor data and navigation to the dashboard need both.
                        if (model.getResultData() != null && model.getResultData().getUser() != null) {
                            UserModel userModel = model.getResultData().getUser();
                            appStore.put("user_id", userModel.getUserId());
                            appStore.put("user_name", userModel.getUsername());
                            appStore.put("mob_num", userModel.getMobile_no());
                            // A first name of "Ann" with last name "Lee" gives "Ann Lee"; with an
                            // empty last name it gives just "Ann", with no trailing space.
                            String spaceBfLastName = "";
                            if (!TextUtils.isEmpty(userModel.getlName())) {
                                spaceBfLastName = " " + userModel.getlName();
                            }
                            appStore.put("display_name", "" + userModel.getfName() + spaceBfLastName);
                            appStore.put("avtar_url", userModel.getAvtar_url());
                            appStore.put("email", userModel.getEmail());
                            appStore.put("referral_code", userModel.getReferral_code());

                            LoginResponseModel.CounsellorModel counsellorModel = model.getResultData().getCounsellor();
                            if (counsellorModel != null) {
                                // The counsellor object is kept as a single Gson JSON string under
                                // counsellor_info; when it is absent, that key is not written.
                                Gson gson = new Gson();
                                String json = gson.toJson(counsellorModel);

                                appStore.put("counsellor_info", json);
                            }

                            // finish() removes the login screen so Back from the dashboard does
                            // not return here.
                            startActivity(new Intent(this, DashboardActivity.class));
                            finish();
                        }
                    } else {
                        showSnackbarMessage("" + model.getMessage());
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;

            case 51:
                // The OTP reply only shows its message; nothing is stored.
                final BaseResponseModel genratemodel = (BaseResponseModel) result;
                showSnackbarMessage("" + genratemodel.getMessage());
                break;
        }
    }
}
