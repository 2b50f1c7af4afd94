/*
 * Handles a tap on an external course. It copies the course's banner, id, faculty, name and
 * available sections into a new course-list entry, then stores that entry in SessionManager as the
 * current, selected and enabled course. Only after that does it navigate. A course whose only
 * section is 9 opens the module list inside the current activity and initialises it after a short
 * delay. Every other course, including one with a null section list, starts CourseDetailActivity
 * with the section list and course area 1.
 */
package app.course;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.session.SessionManager;

import com.selvitra.model.CourseListResponseModel;
import com.selvitra.model.UlsDashboardResponseModel;
import com.selvitra.ui.activity.CourseDetailActivity;

import java.util.ArrayList;

class ExternalCourseClickListener implements View.OnClickListener {
    final UlsDashboardFragment owner;
    final UlsDashboardResponseModel.ExternalData ed;

    ExternalCourseClickListener(UlsDashboardFragment ulsDashboardFragment, UlsDashboardResponseModel.ExternalData ed) {
        this.owner=ulsDashboardFragment;
        this.ed=ed;
    }

    @Override
    public void onClick(View v) {
        CourseListResponseModel.CourseListResultdata listResultdata = new CourseListResponseModel.CourseListResultdata();
        listResultdata.setBanner_url(ed.getBanner_url());
        listResultdata.setId(ed.getId());
        listResultdata.setFaculty(ed.getFaculty());
        listResultdata.setCourse_name(ed.getCourse_name());
        listResultdata.setAvailable_sections(ed.getAvailable_sections());
        SessionManager.getInstance().setCourse(listResultdata,true);
        SessionManager.getInstance().setCourseSelected(true);
        SessionManager.getInstance().setCourseEnabled(true);
        ArrayList<Integer> list = listResultdata.getAvailable_sections();
        // a course whose only section is the module list (code 9) opens it directly
        if (list != null && list.size() == 1 && list.contains(9)) {
            final ModuleListFragment moduleFragment = new ModuleListFragment();
            owner.getBaseActivity().showFragment(moduleFragment, null, true);
            // The no-argument Handler binds to the calling thread's looper, which here is the UI
            // thread that delivered the click.
            new Handler().postDelayed(new DelayedOpenRunnable(this, moduleFragment), 200);
        } else {
            Intent courseDetail = new Intent(owner.getBaseActivity(), CourseDetailActivity.class);
            String BUNDLE_AVAILABLE_SECTIONS = "";
            courseDetail.putIntegerArrayListExtra(BUNDLE_AVAILABLE_SECTIONS, list);
            int course_area = 1;
            courseDetail.putExtra("course_area", course_area);
            owner.getBaseActivity().startActivity(courseDetail);
        }
    }
}
