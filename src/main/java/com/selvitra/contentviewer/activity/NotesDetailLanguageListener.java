/*
 * Applies the language picked in the notes detail language dialog. The checked list row indexes
 * the languages array, and the choice is stored on the activity; notes are then loaded if missing,
 * but only when the choice is non-empty. With no row checked the stored language is left unchanged
 * and a snackbar asks for one.
 */
package com.selvitra.contentviewer.activity;

import android.content.DialogInterface;
import android.widget.ListView;

import app.util.StringUtils;

class NotesDetailLanguageListener implements DialogInterface.OnClickListener {
    final NotesDetailActivity activity;
    final String[] languages;
    NotesDetailLanguageListener(NotesDetailActivity NotesDetailActivity, String[] as) {
        super();
        activity = NotesDetailActivity;
        languages = as;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The dialog must be an androidx AlertDialog, since the checked row is read from its list
        // view.
        ListView listView = ((androidx.appcompat.app.AlertDialog)dialog).getListView();
        int position = listView.getCheckedItemPosition();
        if (position != -1) {
            activity.language = languages[position];
            if (!StringUtils.isEmpty(activity.language))
                activity.loadNotesIfMissing();
        }else{
            activity.showSnackbarMessage("Please Select Language");
        }
    }
}
