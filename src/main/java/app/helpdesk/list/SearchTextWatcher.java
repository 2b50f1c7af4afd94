/*
 * Reloads the list from page 1 on every change to the search field, except when the text becomes
 * exactly one character long. The text is stored as searchQuery first, so loadData sends it as the
 * search header. For example, typing "ab" skips the request at "a" and sends one at "ab". Clearing
 * the field to "" reloads the unfiltered list.
 */
package app.helpdesk.list;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final HelpDeskListFragment fragment;

    SearchTextWatcher(HelpDeskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.searchQuery = s.toString();
        if (s.length() != 1) {
            fragment.page = 1;
            fragment.endReached = false;
            if (fragment.items != null) {
                // Empties the shared list without notifying the adapter. onResult clears it again
                // for page 1 and notifies then.
                fragment.items.clear();
            }
            // Unlike scrolling and refresh, this path does not check the loading flag before
            // requesting.
            HelpDeskListFragment.requestData(fragment, 81);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
