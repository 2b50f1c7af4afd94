/*
 * Watches the zip code field: each change stores the text in zipCode, and a length of exactly 6
 * characters triggers fetchData with code 92.
 */
package com.selvitra.voc.activities;

import android.text.Editable;
import android.text.TextWatcher;

class VocTextWatcher implements TextWatcher {

    final AddNewVocActivity activity;

    VocTextWatcher(AddNewVocActivity addNewVocActivity) {
        this.activity = addNewVocActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.zipCode = s.toString();
        // Fires each time the length becomes 6, e.g. typing the sixth digit or pasting six digits;
        // typing a seventh digit or deleting down to five sends nothing.
        if (s.length() == 6) {
            activity.fetchData(92);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
