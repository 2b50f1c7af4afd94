/*
 * Keeps the activity's searchKeyword equal to the field text and restarts the search on every
 * non-empty change.
 */
package com.selvitra.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchScreenActivity activity;

    SearchTextWatcher(SearchScreenActivity searchscreenactivity){
        super();
        activity = searchscreenactivity;
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        activity.searchKeyword = charsequence.toString();
        if (charsequence.length() != 0)
        {
            activity.clearButton.setVisibility(View.VISIBLE);
            // The scroll listener is reset, page is set to 1 and endReached is cleared before
            // request 116, so paging starts again from the first page for the new keyword.
            activity.scrollListener.reset();
            activity.page = 1;
            activity.endReached = false;
            SearchScreenActivity.requestData(activity, 116);
        } else
        {
            // Empty text still sets searchKeyword to "" and hides the clear button, but sends no
            // request.
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
