/*
 * Runs on every change to the customer search text. It saves the query, shows the add-new option
 * when the chosen type allows it, hides the proceed button and the detail card, then sends request
 * 86.
 */
package com.selvitra.voc.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.StringUtils;

class CustomerSearchWatcher implements TextWatcher {

    final FindNAddCustomerVocActivity activity;

    CustomerSearchWatcher(FindNAddCustomerVocActivity findNAddCustomerVocActivity) {
        this.activity = findNAddCustomerVocActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.query = s.toString();
        // Only ever shows these views; hiding them is left to the type and customer selection
        // listeners.
        if (activity.isCustomerLocked && !StringUtils.isEmpty(activity.departmentId)) {
            activity.orTextView.setVisibility(View.VISIBLE);
            activity.addNewButton.setVisibility(View.VISIBLE);
        }
        activity.proceedButton.setVisibility(View.GONE);
        activity.customerDetailCardView.setVisibility(View.GONE);
        // Fires on every keystroke and also on programmatic setText(""), so each reset in the
        // other listeners sends a request too.
        activity.requestApi(86);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
