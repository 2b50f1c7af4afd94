package app.dashboard.courses;

import android.view.View;

import com.selvitra.model.CourseListResponseModel;

import app.session.SessionManager;

/**
 * Opens section 9 after storing the course with force true and the course flag true.
 * CourseDetailClickListener differs only in storing force false.
 */
class CourseOpenClickListener implements View.OnClickListener {

    final CourseListFragment courseList;
    final CourseListResponseModel.CourseListResultdata course;

    /**
     * Creates a listener that opens the modules of the given course.
     *
     * @param fragment the parent course list fragment
     * @param info     the course info object that having all the details
     */
    CourseOpenClickListener(CourseListFragment fragment, CourseListResponseModel.CourseListResultdata info) {
        this.courseList = fragment;
        this.course = info;
    }

    @Override
    public void onClick(View view) {
        SessionManager.getInstance().setSelectedCourse(course, true);
        SessionManager.getInstance().setCourseFlag(true);
        courseList.openCourseDetail(
                9,
                course.getAvailable_sections());
    }
}
