/*
 * Closes the survey screen when the thank-you dialog's button is clicked. It returns RESULT_OK
 * with the survey id and list position, read from the activity that the PublishReceiver holds.
 */
package com.selvitra.feedback.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PublishReceiver receiver;

    FinishClickListener(PublishReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        Intent surveyCompletedIntent = new Intent();
        surveyCompletedIntent.putExtra("survey_id", receiver.activity.surveyId);
        surveyCompletedIntent.putExtra("list_position", receiver.activity.listPosition);
        receiver.activity.setResult(Activity.RESULT_OK, surveyCompletedIntent);
        receiver.activity.finish();
    }
}
