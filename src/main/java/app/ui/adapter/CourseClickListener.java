/*
 * Click handler for a course row that passes the course captured at bind time to the adapter's
 * handler. The handler is read when the click happens, and a null handler makes the click do
 * nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.CourseListResponseModel;

class CourseClickListener implements View.OnClickListener {
    final CourseListAdapter adapter;
    final CourseListResponseModel.CourseListResultdata course;

    CourseClickListener(CourseListAdapter adapter, CourseListResponseModel.CourseListResultdata course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        // The handler is read from the adapter on each click, so a handler set after binding is
        // still used.
        if (adapter.handler != null) {
            adapter.handler.deliver(course);
        }
    }
}
