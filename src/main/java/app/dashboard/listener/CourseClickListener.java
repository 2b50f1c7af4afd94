/*
 * Callbacks an adapter uses to report a tap on a course row, each given the tapped view and row
 * position.
 */
package app.dashboard.listener;

import android.view.View;

public interface CourseClickListener {
    void onItemClick(View view, int position);
    void onCourseSelect(View view, int position);
    void onCourseRemove(View view, int position);
    void onCourseDetails(View view, int position);
    void onBookmarkClick(View view, int position);
}
