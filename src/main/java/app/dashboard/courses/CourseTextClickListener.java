/*
 * Opens a course detail section from a text link on a course card. It sets the course flag,
 * selects the course without forcing, and opens the section code that matches the tapped text.
 * Four ids are handled: batchmates go to code 2, module to 9, live class to 7 and testimonials to
 * 3.
 */
package app.dashboard.courses;

import android.view.View;

import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel;

import app.session.SessionManager;

class CourseTextClickListener implements View.OnClickListener {
    final CourseListFragment courseList;
    final CourseListResponseModel.CourseListResultdata course;

    /**
     * Creates a listener that opens the clicked section of the given course.
     *
     * @param fragment the parent course list fragment
     * @param info     the course info object that having all the details
     */
    CourseTextClickListener(CourseListFragment fragment, CourseListResponseModel.CourseListResultdata info) {
        this.courseList = fragment;
        this.course = info;
    }

    @Override
    public void onClick(View view) {
        // Both session writes happen before the switch, so a tap on an id with no case still
        // changes the selected course.
        SessionManager.getInstance().setCourseFlag(true);
        SessionManager.getInstance().setSelectedCourse(course, false);
        switch (view.getId()) {
            case R.id.txvBatchMate:
                courseList.openCourseDetail(
                        2,
                        course.getAvailable_sections());
                break;
            case R.id.txvModule:
                courseList.openCourseDetail(
                        9,
                        course.getAvailable_sections());
                break;
            case R.id.txvLiveClass:
                courseList.openCourseDetail(
                        7,
                        course.getAvailable_sections());
                break;
            case R.id.txvTestimonial:
                courseList.openCourseDetail(
                        3,
                        course.getAvailable_sections());
                break;
        }
    }
}
