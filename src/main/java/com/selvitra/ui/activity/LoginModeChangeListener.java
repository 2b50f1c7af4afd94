/*
 * Switches the login form between password and OTP mode when the radio selection changes. It
 * clears both fields, then sets the hints, the link text, the input types, the send-OTP button and
 * the loginType code the activity keeps. That code is "1" for password and "2" for OTP.
 */
package com.selvitra.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.RadioGroup;

import com.selvitra.R;

class LoginModeChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final LoginPasswordOTPActivity activity;

    LoginModeChangeListener(LoginPasswordOTPActivity loginpasswordotpactivity){
        this.activity = loginpasswordotpactivity;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
        // Both fields are cleared on every change, even for an id matching neither button, so text
        // typed in one mode is never carried into the other.
        activity.mobileInput.setText("");
        activity.passwordInput.setText("");
        if (checkedId == R.id.rdBtnPassword) {
            activity.forgotPasswordView.setText("Forgot Password?");
            activity.passwordLayout.setHint("Password");
            activity.nameLayout.setHint("Username");
            activity.loginType = "1";
            activity.sendOtpButton.setVisibility(View.GONE);
            // Password mode takes free text as the username and masks the password. OTP mode below
            // switches to a phone keypad for the number and a numeric keypad for the code.
            activity.mobileInput.setInputType(InputType.TYPE_CLASS_TEXT);
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (checkedId == R.id.rdBtnOtp) {
            activity.forgotPasswordView.setText("Resend OTP");
            activity.passwordLayout.setHint("Enter OTP");
            activity.nameLayout.setHint("Mobile No");
            activity.mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
            activity.loginType = "2";
            activity.sendOtpButton.setVisibility(View.VISIBLE);
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }
}
