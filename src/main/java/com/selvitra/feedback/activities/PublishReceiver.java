/*
 * Reacts to the answer-published broadcast, which SurveyMainActivity registers only while it is
 * resumed. When the activity isn't finishing and the status extra is 1, it records that the
 * thank-you dialog was shown and displays it. The dialog's button then finishes the activity
 * through FinishClickListener.
 */
package com.selvitra.feedback.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.dialogs.SurveyThankDialog;

class PublishReceiver extends BroadcastReceiver {
    final SurveyMainActivity activity;

    PublishReceiver(SurveyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.isFinishing()) {
            // A missing status extra defaults to 1, so it counts as success.
            int status = intent.getIntExtra("status", 1);
            if (status == 1) {
                activity.thankYouShown = true;
                SurveyThankDialog thankYouPopup = new SurveyThankDialog();
                Bundle arg = new Bundle();
                arg.putString("message_text", "Thank You !");
                arg.putString("action_text", "Close");
                arg.putString("ticket_id", " ");
                thankYouPopup.setArguments(arg);
                thankYouPopup.setClickListener(new FinishClickListener(this));
                thankYouPopup.show(activity.getSupportFragmentManager(), SurveyThankDialog.class.getSimpleName());
            }
        }
    }
}
