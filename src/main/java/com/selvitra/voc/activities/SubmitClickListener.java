/*
 * Submit button handler that calls VocFinalSubmitionActivity.submitVoc with code 90, the only code
 * that method's switch handles.
 */
package com.selvitra.voc.activities;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final VocFinalSubmitionActivity activity;

    SubmitClickListener(VocFinalSubmitionActivity vocFinalSubmitionActivity) {
        this.activity = vocFinalSubmitionActivity;
    }

    @Override
    public void onClick(View v) {
        activity.submitVoc(90);
    }
}
