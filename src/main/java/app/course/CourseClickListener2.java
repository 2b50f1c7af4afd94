/*
 * Row click handler that makes the given course the session's current course, enables course mode,
 * then asks the trainings fragment to open that course's detail with its available sections.
 */
package app.course;

import android.view.View;

import app.session.SessionManager;
import com.selvitra.model.CourseListResponseModel;

class CourseClickListener2 implements View.OnClickListener {
    final TrainingsFragment parentFragment;
    final CourseListResponseModel.CourseListResultdata course;

    CourseClickListener2(TrainingsFragment parentFragment, CourseListResponseModel.CourseListResultdata course) {
        this.parentFragment = parentFragment;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        SessionManager.getInstance().setCourse(course, false);
        SessionManager.getInstance().setCourseEnabled(true);

        parentFragment.openCourseDetail(9, course.getAvailable_sections());
    }
}
