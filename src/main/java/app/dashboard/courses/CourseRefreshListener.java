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
        // Ignored while more courses are loading, so a refresh never overlaps that load.
        if (!courseList.isLoadingMore) {
            courseList.courseInfoText.setVisibility(View.GONE);
            courseList.completedCourseText.setVisibility(View.GONE);

            // All four course layouts are emptied before the reload starts.
            courseList.ongoingCoursesLayout.removeAllViews();
            courseList.facultyOngoingLayout.removeAllViews();
            courseList.completedCoursesLayout.removeAllViews();
            courseList.facultyCompletedLayout.removeAllViews();

            courseList.loaderType = LOADER.REFRESH;
            courseList.loadCourses(1);
        }
    }
}
