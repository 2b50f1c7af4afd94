/*
 * Stores each star rating change as a string in the current question's first option and shows it
 * out of 5, e.g. 3.5 becomes "3.5" and "3.5/5".
 */
package com.selvitra.feedback.activities;

import android.widget.RatingBar;
import android.widget.TextView;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final SurveyMainActivity activity;
    final TextView ratingText;

    RatingChangeListener(SurveyMainActivity activity, TextView rating) {
        this.activity = activity;
        this.ratingText = rating;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.questions.get(activity.currentIndex).getSurveyOption().get(0).setOption_value("" + rating);
        ratingText.setText(rating + "/" + 5);
        // Only user changes mark the question modified; programmatic setRating calls arrive with
        // fromUser false.
        if (fromUser) {
            activity.questions.get(activity.currentIndex).getSurveyQuestion().setUserModified(true);
        }
    }
}
