/*
 * Handles picking a customer from the search suggestions. The customer id is looked up by
 * position, and customer details (request 88) are fetched only when that id is non-empty and the
 * search field holds non-blank text.
 */
package com.selvitra.voc.activities;

import android.view.View;
import android.widget.AdapterView;

import app.util.StringUtils;

class CustomerSelectionListener implements AdapterView.OnItemClickListener {

    final FindNAddCustomerVocActivity activity;

    CustomerSelectionListener(FindNAddCustomerVocActivity findNAddCustomerVocActivity) {
        this.activity = findNAddCustomerVocActivity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.customerId = activity.customerIds.get(position);
        // For example, an empty id or a field holding only spaces goes to the else branch, which
        // hides the proceed button and sends no request.
        if (!StringUtils.isEmpty(activity.customerId) && !activity.customerInfoAutoComplete.getText().toString().trim().equals("")) {
            activity.requestApi(88);
            activity.proceedButton.setVisibility(View.VISIBLE);
            activity.orTextView.setVisibility(View.GONE);
            activity.addNewButton.setVisibility(View.GONE);
        } else {
            activity.proceedButton.setVisibility(View.GONE);
        }
    }
}
