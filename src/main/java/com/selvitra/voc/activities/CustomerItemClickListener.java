/*
 * Handles picking a customer type from the dropdown: it stores the type's id and its can-add flag,
 * resets the customer search, and shows the "or" text and add-new button only when that type
 * allows adding and a department is already chosen.
 */
package com.selvitra.voc.activities;

import android.view.View;
import android.widget.AdapterView;

import app.util.StringUtils;

class CustomerItemClickListener implements AdapterView.OnItemClickListener {

    final FindNAddCustomerVocActivity activity;

    CustomerItemClickListener(FindNAddCustomerVocActivity findNAddCustomerVocActivity) {
        this.activity = findNAddCustomerVocActivity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // customerTypeIds and customerTypeCanAdd are read by the clicked position, so both lists
        // must stay in the same order as the adapter's items.
        activity.customerTypeId = activity.customerTypeIds.get(position);
        activity.isCustomerLocked = activity.customerTypeCanAdd.get(position);
        activity.customerDetailCardView.setVisibility(View.GONE);
        // Clearing the text also fires CustomerSearchWatcher, so a new search request with an
        // empty query follows each type change.
        activity.customerInfoAutoComplete.setText("");
        if (activity.isCustomerLocked && !StringUtils.isEmpty(activity.departmentId)) {
            activity.orTextView.setVisibility(View.VISIBLE);
            activity.addNewButton.setVisibility(View.VISIBLE);
        } else {
            activity.orTextView.setVisibility(View.GONE);
            activity.addNewButton.setVisibility(View.GONE);
        }

    }


}
