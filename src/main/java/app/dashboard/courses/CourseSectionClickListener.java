package app.dashboard.courses;

import android.view.View;

import com.selvitra.model.CourseListResponseModel;

import app.session.SessionManager;

/**
 * Always opens section 1. The course is stored with the given force value and the course flag
 * false.
 */
class CourseSectionClickListener implements View.OnClickListener {

    final CourseListFragment courseList;
    final CourseListResponseModel.CourseListResultdata course;
    final boolean forceOpen;

    /**
     * Creates a listener that opens section 1 of the given course.
     *
     * @param fragment the parent course list fragment
     * @param info     the course info object that having all the details
     * @param force    flag stored with the selected course
     */
    CourseSectionClickListener(CourseListFragment fragment, CourseListResponseModel.CourseListResultdata info, boolean force) {
        this.courseList = fragment;
        this.course = info;
        this.forceOpen = force;
    }

    @Override
    public void onClick(View view) {
        SessionManager.getInstance().setSelectedCourse(course, forceOpen);
        SessionManager.getInstance().setCourseFlag(false);
        courseList.openCourseDetail(1, course.getAvailable_sections());
    }
}
