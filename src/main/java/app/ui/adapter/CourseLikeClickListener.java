/*
 * Click handler for a course's like control that reports the row position and course id to the
 * adapter's listener, but only while the course is not yet marked as liked by the user.
 */
package app.ui.adapter;

import android.view.View;

class CourseLikeClickListener implements View.OnClickListener {
    final CourseListAdapter adapter;
    final int position;

    CourseLikeClickListener(CourseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A course can only be liked once
        if (adapter.courses.get(position).getSelf_liked() == 0) {
            if (adapter.listener != null) {
                // Both the row position and the course id go to the listener, so the receiver can
                // update that row and send the id onward.
                adapter.listener.onItemSelected(position, adapter.courses.get(position).getId());
            }
        }
    }
}
