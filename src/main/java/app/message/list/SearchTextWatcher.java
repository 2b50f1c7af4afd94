package app.message.list;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final MessageListFragment fragment;

    SearchTextWatcher(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        fragment.searchText = charSequence.toString();
        // A one-character query is stored but not sent. Any other length, including an empty box
        // after clearing, restarts from page one.
        if (charSequence.length() != 1) {
            fragment.page = 0;
            fragment.requestData(MessageListFragment.MESSAGE_LIST);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
