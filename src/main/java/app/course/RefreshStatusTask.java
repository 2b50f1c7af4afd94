/*
 * Runs once per timer tick over the fragment's cached classes. Any class whose start is still
 * ahead gets the action Start. The first class found ended but not marked Concluded or View
 * Recorded is set to Concluded and triggers a code 9 status request, which ends this tick.
 * Otherwise the list is redrawn if anything changed and the timer is re-armed.
 */
package app.course;

import com.selvitra.model.LiveClassResponseModel;

class RefreshStatusTask implements Runnable {

    final LiveClassFragment fragment;

    RefreshStatusTask(LiveClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean updated = false;
        // liveClasses must not be null; startRefreshTimer is first called only after a non-empty
        // list arrives.
        for (LiveClassResponseModel.LiveClassResultData cls : fragment.liveClasses) {
            if (cls.getStartDateMillis() >= System.currentTimeMillis()) {
                updated = true;
                cls.setAction("Start");
            }
            // a class that has just ended triggers a status refresh from the server
            if (cls.getEndDateMillis() < System.currentTimeMillis() && !cls.getAction().equalsIgnoreCase("Concluded") && !cls.getAction().equalsIgnoreCase("View Recorded")) {
                cls.setAction("Concluded");
                fragment.fetchData(9);
                return;
            }
        }

        if (updated)
            fragment.adapter.notifyDataSetChanged();
        fragment.startRefreshTimer();
    }
}
