/*
 * TextWatcher on the fourth OTP field that moves focus according to how many characters were just
 * inserted.
 */
package com.selvitra.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * OTP digit 4 — forward to the new-password view on filled, back to 3 on cleared.
 */
class OtpFocusFourthWatcher implements TextWatcher {
    final ChangePasswordViaOTPActivity activity;

    OtpFocusFourthWatcher(ChangePasswordViaOTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters inserted: exactly one moves on to newPassword, while a
        // deletion (count 0) or a paste of two or more sends focus back to otp3.
        if (count == 1) {
            activity.newPassword.requestFocus();
        } else {
            activity.otp3.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
