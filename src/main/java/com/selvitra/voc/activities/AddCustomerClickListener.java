/*
 * Click handler that makes FindNAddCustomerVocActivity call requestApi with code 86, the same
 * request the customer search watcher fires.
 */
package com.selvitra.voc.activities;

import android.view.View;

class AddCustomerClickListener implements View.OnClickListener {

    final FindNAddCustomerVocActivity activity;

    AddCustomerClickListener(FindNAddCustomerVocActivity findNAddCustomerVocActivity) {
        this.activity = findNAddCustomerVocActivity;
    }

    @Override
    public void onClick(View v) {
        activity.requestApi(86);
    }
}
