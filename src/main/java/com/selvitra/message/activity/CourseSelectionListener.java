/*
 * Reacts to the course spinner on the compose screen by storing the chosen course's id as the
 * activity's batchId and requesting that batch's data only when batchResults holds nothing for it
 * yet.
 */
package com.selvitra.message.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selvitra.model.CourseListResponseModel;

class CourseSelectionListener implements AdapterView.OnItemSelectedListener {
    final ComposeMessageActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is ignored, and nothing changes while batchLocked is set, so a locked batch
        // cannot be switched here.
        if(position != 0 && !activity.batchLocked) {
            CourseListResponseModel.CourseListResultdata selected = (CourseListResponseModel.CourseListResultdata) adapterView.getAdapter().getItem(position);

            activity.batchId = selected.getId();
            if (!activity.batchResults.containsKey(activity.batchId))
                activity.requestApi(12);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    CourseSelectionListener(ComposeMessageActivity activity) {
        this.activity = activity;
    }
}
