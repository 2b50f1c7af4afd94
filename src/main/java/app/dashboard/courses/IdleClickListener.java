/*
 * Swallows clicks: onClick does nothing, so the view it is set on stays clickable with no action.
 */
package app.dashboard.courses;

import android.view.View;

class IdleClickListener implements View.OnClickListener {

    final CourseListFragment courseList;

    IdleClickListener(CourseListFragment fragment) {
        this.courseList = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
