/*
 * Handles a tap on a suggested course's interest icon. It casts the pager's fragment to
 * TrainingsFragment and calls loadBatchInterest with that course's id and its pager position.
 */
package app.ui.adapter;

import android.view.View;

import app.course.TrainingsFragment;

class SuggestedCourseClickListener implements View.OnClickListener {
    final TrainingPagerAdapter adapter;
    final int position;

    SuggestedCourseClickListener(TrainingPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((TrainingsFragment) adapter.fragment).loadBatchInterest(adapter.courses.get(position).getId(), position);
    }
}
