/*
 * Serves a course card's section buttons: it sets the session flag and stores the course, then
 * maps the tapped view's id to a section code for TrainingsFragment.openCourseDetail.
 */
package app.course;

import android.view.View;

import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel;

import app.session.SessionManager;

class CourseSectionClickListener implements View.OnClickListener {

    final TrainingsFragment owner;
    final CourseListResponseModel.CourseListResultdata course;

    CourseSectionClickListener(TrainingsFragment owner, CourseListResponseModel.CourseListResultdata trainings) {
        this.owner = owner;
        this.course = trainings;
    }

    @Override
    public void onClick(View v) {
        SessionManager.getInstance().setFlag(true);
        SessionManager.getInstance().setCourse(course, true);
        // Module gives 9, live class and attendance both give 7, discussions 8, assignments 5,
        // assessments 4. Any other id still updates the session but opens nothing.
        switch (v.getId()) {
            case R.id.rltModule:
                owner.openCourseDetail(9, course.getAvailable_sections());
                break;
            case R.id.rltLiveClass:
            case R.id.rltAttendance:
                owner.openCourseDetail(7, course.getAvailable_sections());
                break;
            case R.id.rltDiscussions:
                owner.openCourseDetail(8, course.getAvailable_sections());
                break;
            case R.id.rltAssignments:
                owner.openCourseDetail(5, course.getAvailable_sections());
                break;
            case R.id.rltAssessments:
                owner.openCourseDetail(4, course.getAvailable_sections());
                break;
        }
    }
}
