/*
 * Item handler for the channel dropdown. It stores the matching entry of channelIds as
 * departmentId, hides the customer card and clears the customer text, which also triggers a new
 * customer search.
 */
package com.selvitra.voc.activities;

import android.view.View;
import android.widget.AdapterView;

class CustomerTypeItemClickListener implements AdapterView.OnItemClickListener {

    final FindNAddCustomerVocActivity activity;

    CustomerTypeItemClickListener(FindNAddCustomerVocActivity findNAddCustomerVocActivity) {
        this.activity = findNAddCustomerVocActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.departmentId = activity.channelIds.get(position);
        activity.customerDetailCardView.setVisibility(View.GONE);
        activity.customerInfoAutoComplete.setText("");
    }
}
