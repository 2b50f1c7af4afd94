package com.selvitra.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * When the first OTP digit gets one character, jump to the second field.
 */
class OtpFocusFirstWatcher implements TextWatcher {
    final ChangePasswordViaOTPActivity activity;

    OtpFocusFirstWatcher(ChangePasswordViaOTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters just inserted. A deletion or a multi-character paste
        // leaves focus where it is.
        if (count == 1) {
            activity.otp2.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
