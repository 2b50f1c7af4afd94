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
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // i3 is the number of characters just inserted. A deletion or a multi-character paste
        // leaves focus where it is.
        if (i3 == 1) {
            activity.otp2.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
