/*
 * Click listener that sends the static tutorial screen to login through goToLogin, whichever view
 * was tapped.
 */
package com.selvitra.ui.activity;

import android.view.View;

class TutorialClickListener2 implements View.OnClickListener {
    final StaticTutorialActivity activity;

    TutorialClickListener2(StaticTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToLogin();
    }
}
