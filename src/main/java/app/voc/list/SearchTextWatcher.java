/*
 * Text watcher that restarts the list fragment's paged load from page 1 whenever the search box
 * changes.
 */
package app.voc.list;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final VocListFragment fragment;

    SearchTextWatcher(VocListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.searchText = s.toString();

        // A length of exactly one skips the reload: typing "a" sends nothing, "ab" reloads page 1,
        // and clearing the box reloads with no search header.
        if (s.length() != 1) {
            fragment.page = 1;
            fragment.reachedEnd = false;

            // vocList is still null before the first merge, so there is nothing to clear yet.
            if (fragment.vocList != null) {
                fragment.vocList.clear();
                fragment.adapter.notifyDataSetChanged();
            }

            fragment.loadVocs(83);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
