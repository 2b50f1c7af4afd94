/*
 * Click handler that opens the find-and-add customer screen, building the intent from the list
 * fragment's host activity and starting it through the fragment itself.
 */
package app.voc.list;

import android.content.Intent;
import android.view.View;

import com.selvitra.voc.activities.FindNAddCustomerVocActivity;

class AddCustomerClickListener implements View.OnClickListener {

    final VocListFragment fragment;

    AddCustomerClickListener(VocListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getBaseActivity(), FindNAddCustomerVocActivity.class);
        fragment.startActivity(intent);
    }
}
