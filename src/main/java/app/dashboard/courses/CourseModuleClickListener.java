/*
 * Does the same routing as the menu listener, but for module rows. It sets the course flag,
 * selects the course with its force argument fixed to true, and then opens the course detail at
 * the section code for the tapped row. Six ids are handled; messages and students have no case
 * here, so a tap on any other id only updates the session.
 */
package app.dashboard.courses;

import android.view.View;

import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel;

import app.session.SessionManager;

class CourseModuleClickListener implements View.OnClickListener {

    final CourseListFragment courseList;
    final CourseListResponseModel.CourseListResultdata course;

    /**
     * Creates a listener that opens the clicked section of the given course.
     *
     * @param fragment the parent course list fragment
     * @param info     the course info object that having all the details
     */
    CourseModuleClickListener(CourseListFragment fragment, CourseListResponseModel.CourseListResultdata info) {
        this.courseList = fragment;
        this.course = info;
    }

    @Override
    public void onClick(View view) {
        // The session is written before the switch, so the detail screen opened below sees this
        // course as selected with the flag set.
        SessionManager.getInstance().setCourseFlag(true);
        SessionManager.getInstance().setSelectedCourse(course, true);

        switch (view.getId()) {
            // Attendance and live class both open section code 7, the same code the menu listener
            // uses for them.
            case R.id.rltAttendance:
                courseList.openCourseDetail(
                        7,
                        course.getAvailable_sections());
                break;
            case R.id.rltModule:
                courseList.openCourseDetail(
                        9,
                        course.getAvailable_sections());
                break;
            case R.id.rltAssessments:
                courseList.openCourseDetail(
                        4,
                        course.getAvailable_sections());
                break;
            case R.id.rltAssignments:
                courseList.openCourseDetail(
                        5,
                        course.getAvailable_sections());
                break;
            case R.id.rltLiveClass:
                courseList.openCourseDetail(
                        7,
                        course.getAvailable_sections());
                break;
            case R.id.rltDiscussions:
                courseList.openCourseDetail(
                        8,
                        course.getAvailable_sections());
                break;
        }
    }
}
