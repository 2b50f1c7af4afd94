/*
 * Records the numeric-rating wheel position as the current question's answer index and marks that
 * question changed so that it is sent. It also copies the wheel's current item into
 * selectedOptionIndex.
 */
package com.selvitra.feedback.activities;

import com.base.wheel.OnWheelChangedListener;
import com.base.wheel.WheelView;

class WheelChangeListener implements OnWheelChangedListener {
    final SurveyMainActivity activity;

    WheelChangeListener(SurveyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.questions.get(activity.currentIndex).getSurveyQuestion().setAnswerValue(newValue);
        activity.questions.get(activity.currentIndex).getSurveyQuestion().setUserModified(true);
        activity.selectedOptionIndex = wheel.getCurrentItem();
    }
}
