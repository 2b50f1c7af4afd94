/*
 * Opens the sign-up screen when the user swipes up on the login screen's attached view.
 */
package com.selvitra.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.selvitra.utils.SwipeTouchListener;

class SignUpNavigationListener extends SwipeTouchListener {

    final UnifiedLoginActivity activity;

    SignUpNavigationListener(UnifiedLoginActivity unifiedLoginActivity, Context context) {
        super(context);
        activity = unifiedLoginActivity;
    }

    @Override
    public void onSwipeUp() {
        // Only an upward swipe is overridden here.
        activity.startActivity(new Intent(activity, SignUpActivity.class));
    }
}
