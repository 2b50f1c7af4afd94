/*
 * Runs the code 8 live-class list request when run; reloadLiveClasses posts it.
 */
package app.course;

class RefreshRunnable implements Runnable {

    final LiveClassFragment fragment;

    RefreshRunnable(LiveClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fetchData(8);
    }
}
