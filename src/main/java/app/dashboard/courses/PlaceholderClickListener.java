/*
 * A click listener whose onClick does nothing; setting it makes a view respond to taps without any
 * effect.
 */
package app.dashboard.courses;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {

    final CourseListFragment courseList;

    PlaceholderClickListener(CourseListFragment fragment) {
        this.courseList = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
