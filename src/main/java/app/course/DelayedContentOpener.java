/*
 * A runnable posted by SemesterClickListener after it shows a course list. When run, it calls that
 * list fragment's onInit to start its loading.
 */
package app.course;

import app.dashboard.courses.CourseListFragment;

class DelayedContentOpener implements Runnable {
    final SemesterClickListener listener;
    final CourseListFragment content;

    DelayedContentOpener(SemesterClickListener listener, CourseListFragment content) {
        this.listener = listener;
        this.content = content;
    }

    @Override
    public void run() {
        content.onInit();
    }
}
