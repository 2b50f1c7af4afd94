/*
 * Copies edits of the search box into the fragment's search text and reloads the list from page 1.
 */
package app.message.list;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final MessageListFragment fragment;

    SearchTextWatcher(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.searchText = s.toString();
        // A one-character text is stored but sends no request; clearing the box to empty reloads
        // without the message_text filter.
        if (s.length() != 1) {
            fragment.page = 0;
            fragment.requestData(MessageListFragment.MESSAGE_LIST);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
