/*
 * Row click handler that opens the chat for the course captured at bind time, but only when the
 * adapter's context is a BatchChatListActivity; with any other context the tap does nothing.
 */
package app.lms.rows;

import android.view.View;

import com.selvitra.lms.ui.activity.BatchChatListActivity;
import com.selvitra.model.CourseListResponseModel;

class CourseClickListener implements View.OnClickListener {
    final CourseListAdapter adapter;
    final CourseListResponseModel.CourseListResultdata course;

    CourseClickListener(CourseListAdapter this_, CourseListResponseModel.CourseListResultdata course) {
        adapter = this_;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof BatchChatListActivity) {
            ((BatchChatListActivity) adapter.context).openChat(course);
        }
    }
}
