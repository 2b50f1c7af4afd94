/*
 * Click listener that opens the user profile activity's message composer when its view is tapped.
 */
package com.selvitra.ui.activity;

import android.view.View;

class UserProfileClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    UserProfileClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openComposeMessage();
    }
}
