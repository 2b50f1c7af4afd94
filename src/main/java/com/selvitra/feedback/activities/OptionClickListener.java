/*
 * Toggles one multiple-choice option when its row is tapped. It keeps the option model's selected
 * flag and the row view's selected state equal, and marks the current question as changed so that
 * its answers are included when publishing.
 */
package com.selvitra.feedback.activities;

import android.view.View;
import android.widget.TextView;

import com.selvitra.feedback.models.SurveyStartResponseModel;

class OptionClickListener implements View.OnClickListener {
    final SurveyMainActivity activity;
    final TextView optionView;
    final SurveyStartResponseModel.SurveyOptionModel option;

    OptionClickListener(SurveyMainActivity activity, TextView mcqOption, SurveyStartResponseModel.SurveyOptionModel option) {
        this.activity = activity;
        this.optionView = mcqOption;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        boolean selectionFlag = !optionView.isSelected();
        option.setSelected(selectionFlag);
        optionView.setSelected(selectionFlag);
        activity.questions.get(activity.currentIndex).getSurveyQuestion().setUserModified(true);
    }
}
