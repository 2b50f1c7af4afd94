/*
 * Moves the tutorial screen on to login by calling goToLogin on the TutorialActivity it was built
 * with, whichever view is clicked.
 */
package com.selvitra.ui.activity;

import android.view.View;

class TutorialClickListener implements View.OnClickListener {
    final TutorialActivity activity;

    TutorialClickListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.goToLogin();
    }
}
