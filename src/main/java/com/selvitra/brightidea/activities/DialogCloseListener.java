/*
 * Close button handler for the submission dialog that finishes the compose activity, so a
 * successful submit ends by leaving the screen.
 */
package com.selvitra.brightidea.activities;

import android.view.View;

class DialogCloseListener implements View.OnClickListener
{
    final ComposeBrightIdeaActivity activity;
    DialogCloseListener (ComposeBrightIdeaActivity ComposeBrightIdeaActivity)
    {
        activity = ComposeBrightIdeaActivity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
