/*
 * Hides the OTP error message as soon as the watched text changes, so an old error disappears once
 * the user types again.
 */
package com.selvitra.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ForgotPasswordTextWatcher implements TextWatcher {
    final ForgotPasswordActivity activity;

    ForgotPasswordTextWatcher(ForgotPasswordActivity forgotpasswordactivity)
    {
        super();
        activity = forgotpasswordactivity;
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // The null check lets this run before the error view is bound, and nothing changes when
        // the view is already hidden.
        if (activity.otpErrorView != null && activity.otpErrorView.getVisibility() == View.VISIBLE)
            activity.otpErrorView.setVisibility(View.GONE);
    }
}
