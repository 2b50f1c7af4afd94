/*
 * TextWatcher on the second OTP field that moves focus according to how many characters were just
 * inserted.
 */
package com.selvitra.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * OTP digit 2 — forward on filled, back to 1 on cleared.
 */
class OtpFocusSecondWatcher implements TextWatcher {
    final ChangePasswordViaOTPActivity activity;

    OtpFocusSecondWatcher(ChangePasswordViaOTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Exactly one inserted character moves on to otp3; a deletion (count 0) or a
        // multi-character paste sends focus back to otp1.
        if (count == 1) {
            activity.otp3.requestFocus();
        } else {
            activity.otp1.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
