/*
 * Applies the language picked in the video detail language dialog. The checked list row indexes
 * the languages array, and the choice is stored as selectedLanguage; media is then fetched if
 * missing, but only when the choice is non-empty. With no row checked the stored language is left
 * unchanged and a snackbar asks for one.
 */
package com.selvitra.contentviewer.activity;

import android.content.DialogInterface;
import android.widget.ListView;

import app.util.StringUtils;

class VideoDetailLanguageListener implements DialogInterface.OnClickListener {
    final VideoDetailActivity activity;
    final String[] languages;
    VideoDetailLanguageListener(VideoDetailActivity VideoDetailActivity, String[] as) {
        super();
        activity = VideoDetailActivity;
        languages = as;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The dialog must be an androidx AlertDialog, since the checked row is read from its list
        // view.
        ListView listView = ((androidx.appcompat.app.AlertDialog)dialog).getListView();
        int position = listView.getCheckedItemPosition();
        if (position != -1) {
            activity.selectedLanguage = languages[position];
            if (!StringUtils.isEmpty(activity.selectedLanguage))
                activity.fetchMediaIfMissing();
        }else{
            activity.showSnackbarMessage("Please Select Language");
        }
    }
}
