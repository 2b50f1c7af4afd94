/*
 * Routes a tap on one of a course card's menu rows to the matching screen. Each tap first clears
 * the course flag in the session singleton and records this course with the force flag. It then
 * either starts the message list or asks the parent fragment to open the course detail at a
 * section code, together with the course's available sections. The course and flag are fixed when
 * the listener is built, so one instance can serve every row of a single card.
 */
package app.dashboard.courses;

import android.content.Intent;
import android.view.View;

import com.selvitra.R;
import com.selvitra.message.activity.MessageListActivity;
import com.selvitra.model.CourseListResponseModel;

import app.session.SessionManager;

class CourseMenuClickListener implements View.OnClickListener {

    final CourseListFragment courseList;
    final CourseListResponseModel.CourseListResultdata course;
    final boolean forceOpen;

    /**
     * Creates a listener that opens the clicked section of the given course.
     *
     * @param fragment the parent course list fragment
     * @param info     the course info object that having all the details
     * @param force    flag stored with the selected course
     */
    CourseMenuClickListener(CourseListFragment fragment, CourseListResponseModel.CourseListResultdata info, boolean force) {
        this.courseList = fragment;
        this.course = info;
        this.forceOpen = force;
    }

    @Override
    public void onClick(View view) {
        // The session is written before the switch, so the message row, and any id with no case,
        // still leave this course selected with the flag cleared.
        SessionManager.getInstance().setCourseFlag(false);
        SessionManager.getInstance().setSelectedCourse(course, forceOpen);

        switch (view.getId()) {

            // Messages is the only row that leaves the course screens; it launches the message
            // list from the fragment's host activity.
            case R.id.rltMessages:
                courseList.startActivity(new Intent(courseList.getBaseActivity(),
                        MessageListActivity.class));
                break;

            // Live class and attendance both pass section code 7.
            case R.id.rltLiveClass:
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

            case R.id.rltAttendance:
                courseList.openCourseDetail(
                        7,
                        course.getAvailable_sections());
                break;

            case R.id.rltStudents:
                courseList.openCourseDetail(
                        2,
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
