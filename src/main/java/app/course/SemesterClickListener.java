/*
 * Handles a tap on one semester row of the ULS dashboard. It clears a session flag and opens a
 * CourseListFragment with three arguments: the semester, its course's session name, and whether
 * content is allowed. It then posts DelayedContentOpener so the list's onInit runs 200 ms later.
 */
package app.course;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.dashboard.courses.CourseListFragment;

import app.session.SessionManager;

import com.selvitra.model.UlsDashboardResponseModel;

class SemesterClickListener implements View.OnClickListener {
    final UlsDashboardFragment dashboard;
    final UlsDashboardResponseModel.SemesterData semester;
    final UlsDashboardResponseModel.InternalData course;
    final boolean contentAllowed;

    SemesterClickListener(UlsDashboardFragment dashboard, UlsDashboardResponseModel.SemesterData semester, UlsDashboardResponseModel.InternalData course, boolean contentAllowed) {
        this.dashboard = dashboard;
        this.semester = semester;
        this.course = course;
        this.contentAllowed = contentAllowed;
    }

    @Override
    public void onClick(View v) {
        SessionManager.getInstance().setFlag(Boolean.FALSE);

        CourseListFragment content = new CourseListFragment();
        Bundle args = new Bundle();
        args.putParcelable("semester", semester);
        args.putString("course_name", course.getSession_name());
        args.putBoolean("is_content_allowed", contentAllowed);
        dashboard.getBaseActivity().showFragment(content, args, true);

        // The Handler binds to the calling thread's looper, which for a click is the main thread.
        // onInit therefore runs 200 ms after showFragment is requested rather than immediately.
        new Handler().postDelayed(new DelayedContentOpener(SemesterClickListener.this, content), 200);
    }
}
