/*
 * Handles a pull-to-refresh on the course list by hiding the info labels, clearing the shown
 * courses and reloading from page 1.
 */
package app.dashboard.courses;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvitra.recruitment.enumerations.LOADER;

class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CourseListFragment courseList;

    CourseRefreshListener(CourseListFragment fragment) {
        this.courseList = fragment;
    }

    @Override
    public void onRefresh() {
        // A pull while isLoading is set does nothing, so no second load starts over the one in
        // progress.
        if (!courseList.isLoading) {
            courseList.txvCourseInfo.setVisibility(View.GONE);
            courseList.txvCompletedCourse.setVisibility(View.GONE);

            // The four containers are emptied first, so the reload fills empty lists instead of
            // appending to the old rows.
            courseList.lnrOnGoingCourses.removeAllViews();
            courseList.lnrFacultyOnGoingCourses.removeAllViews();
            courseList.lnrCompletedCourses.removeAllViews();
            courseList.lnrFacultyCompltedCourses.removeAllViews();

            courseList.loader = LOADER.REFRESH;
            courseList.loadCourseList(1);
        }
    }
}
