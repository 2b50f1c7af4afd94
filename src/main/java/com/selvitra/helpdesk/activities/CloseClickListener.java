/*
 * Handles the success dialog's button by finishing the compose screen.
 */
package com.selvitra.helpdesk.activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ComposeHelpDeskActivity activity;

    CloseClickListener(ComposeHelpDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
