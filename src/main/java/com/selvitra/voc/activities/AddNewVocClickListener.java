/*
 * Click handler that runs AddNewVocActivity's input validation and calls fetchData with code 91
 * only when validation passes.
 */
package com.selvitra.voc.activities;

import android.view.View;

class AddNewVocClickListener implements View.OnClickListener {

    final AddNewVocActivity activity;

    AddNewVocClickListener(AddNewVocActivity addNewVocActivity) {
        this.activity = addNewVocActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput())
            activity.fetchData(91);
    }
}
