package app.dashboard.courses;

import android.view.View;

import com.selvitra.model.CourseListResponseModel;

import app.session.SessionManager;

/**
 * Opens section 9 after storing the course with force false and the course flag true.
 * CourseOpenClickListener stores force true.
 */
class CourseDetailClickListener implements View.OnClickListener {

    final CourseListFragment courseList;
    final CourseListResponseModel.CourseListResultdata course;

    /**
     * Creates a listener that opens the modules of the given course.
     *
     * @param fragment the course list parent fragment
     * @param info     the course info object that having all the details
     */
    CourseDetailClickListener(CourseListFragment fragment, CourseListResponseModel.CourseListResultdata info) {
        this.courseList = fragment;
        this.course = info;
    }

    @Override
    public void onClick(View view) {
        SessionManager.getInstance().setSelectedCourse(course, false);
        SessionManager.getInstance().setCourseFlag(true);
        courseList.openCourseDetail(
                9,
                course.getAvailable_sections());
    }
}
