/*
 * Handles a click on one course: it stores the course in SessionManager and sets the session flag
 * to true. Only then does it ask the owning TrainingsFragment to open course detail with code 1
 * and the course's available sections.
 */
package app.course;

import android.view.View;

import com.selvitra.model.CourseListResponseModel;

import app.session.SessionManager;

class CourseClickListener implements View.OnClickListener {
    final TrainingsFragment owner;
    final CourseListResponseModel.CourseListResultdata course;

    CourseClickListener(TrainingsFragment ongoingTrainingsFragment, CourseListResponseModel.CourseListResultdata resultdata) {
        this.owner = ongoingTrainingsFragment;
        this.course = resultdata;
    }

    @Override
    public void onClick(View v) {
        SessionManager.getInstance().setCourse(course, true);
        SessionManager.getInstance().setFlag(true);
        owner.openCourseDetail(1, course.getAvailable_sections());
    }
}
