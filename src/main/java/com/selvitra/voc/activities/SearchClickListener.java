/*
 * Click handler that makes FindNAddCustomerVocActivity call requestApi with code 84; all request
 * building happens in that activity.
 */
package com.selvitra.voc.activities;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final FindNAddCustomerVocActivity activity;

    SearchClickListener(FindNAddCustomerVocActivity findNAddCustomerVocActivity) {
        this.activity = findNAddCustomerVocActivity;
    }

    @Override
    public void onClick(View v) {
        activity.requestApi(84);
    }
}
