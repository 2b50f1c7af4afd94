/*
 * Click listener for the static tutorial screen that starts SignUpActivity on any tap and does not
 * finish the tutorial activity.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the sign-up screen.
 */
class TutorialSignUpListener implements View.OnClickListener {
    final StaticTutorialActivity activity;

    TutorialSignUpListener(StaticTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SignUpActivity.class));
    }
}
