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
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Anything other than exactly one inserted character sends focus back to the first field,
        // including a deletion or a paste.
        if (i3 == 1) {
            activity.otp3.requestFocus();
        } else {
            activity.otp1.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
