/*
 * Search button handler that sends request 85 only when a customer type has been chosen, and
 * otherwise shows a snackbar.
 */
package com.selvitra.voc.activities;

import android.view.View;

import app.util.StringUtils;

class CustomerTypeClickListener implements View.OnClickListener {

    final FindNAddCustomerVocActivity activity;

    CustomerTypeClickListener(FindNAddCustomerVocActivity findNAddCustomerVocActivity) {
        this.activity = findNAddCustomerVocActivity;
    }

    @Override
    public void onClick(View v) {
        // The text test only rejects a field holding exactly one space; an empty field passes it,
        // so the customerTypeId check is what really guards the request.
        if (!activity.customerTypeAutoComplete.getText().toString().equalsIgnoreCase(" ") && !StringUtils.isEmpty(activity.customerTypeId)) {
            activity.requestApi(85);
        } else {
            activity.showSnackbarMessage("First select Customer Type");
        }
    }
}
