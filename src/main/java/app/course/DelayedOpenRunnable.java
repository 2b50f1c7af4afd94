/*
 * Runnable that calls onInit on the given ModuleListFragment. ExternalCourseClickListener posts it
 * 200 ms after showing that fragment, so onInit runs in a later message rather than inside the
 * click.
 */
package app.course;

class DelayedOpenRunnable implements Runnable {
    final ExternalCourseClickListener owner;
    final ModuleListFragment moduleFragment;

    DelayedOpenRunnable(ExternalCourseClickListener clickListenerx, ModuleListFragment modulex) {
        this.owner=clickListenerx;
        this.moduleFragment=modulex;
    }

    @Override
    public void run() {
        moduleFragment.onInit();
    }
}
