/*
 * Handles the keyboard's search key on the search screen by clearing focus from the search field
 * and hiding the soft keyboard through InputMethodManager. No request is sent from here.
 */
package com.selvitra.ui.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {

    final SearchScreenActivity activity;

    SearchEditorActionListener(SearchScreenActivity searchscreenactivity){
        super();
        activity = searchscreenactivity;
    }

    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            activity.searchInput.clearFocus();
            InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmethodmanager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
            // Returning true consumes the search action, while false leaves every other action to
            // default handling.
            return true;
        } else
        {
            return false;
        }
    }
}
