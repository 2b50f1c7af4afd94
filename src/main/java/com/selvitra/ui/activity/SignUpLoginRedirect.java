package com.selvitra.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.selvitra.utils.SwipeTouchListener;

/**
 * Swipe-down on the signup screen to go back to the login screen.
 */
class SignUpLoginRedirect extends SwipeTouchListener {
    final SignUpActivity activity;

    SignUpLoginRedirect(SignUpActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * SignUpActivity is not finished here, so it stays on the back stack under the login screen.
     */
    @Override
    public void onSwipeDown() {
        activity.startActivity(new Intent(activity, UnifiedLoginActivity.class));
    }
}
