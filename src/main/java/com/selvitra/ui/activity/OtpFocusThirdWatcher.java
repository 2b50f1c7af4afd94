/*
 * TextWatcher on the third OTP field that moves focus according to how many characters were just
 * inserted.
 */
package com.selvitra.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * OTP digit 3 — forward on filled, back to 2 on cleared.
 */
class OtpFocusThirdWatcher implements TextWatcher {
    final ChangePasswordViaOTPActivity activity;

    OtpFocusThirdWatcher(ChangePasswordViaOTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Exactly one inserted character moves on to otp4; a deletion (count 0) or a
        // multi-character paste sends focus back to otp2.
        if (count == 1) {
            activity.otp4.requestFocus();
        } else {
            activity.otp2.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
