/*
 * Restarts the course listing from scratch: it clears the adapter's courses, resets paging to page
 * 1, then requests courses with task code 111.
 */
package com.selvitra.vitualacademy.ui.activity;

class CourseListingRefresher implements Runnable {
    final VACourseListingActivity outerActivity;

    CourseListingRefresher(VACourseListingActivity vaCourseListingActivity) {
        this.outerActivity = vaCourseListingActivity;
    }

    @Override
    public void run() {
        this.outerActivity.adapter.setCourses(null);
        this.outerActivity.page = 1;
        this.outerActivity.requestCourses(111);
    }
}
