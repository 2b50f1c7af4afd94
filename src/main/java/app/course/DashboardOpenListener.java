/*
 * Click listener that casts the owning dashboard fragment's activity to DashboardActivity and
 * calls openSrmChat on it; the cast throws if the fragment is hosted by any other activity.
 */
package app.course;

import android.view.View;

import com.selvitra.ui.activity.DashboardActivity;

class DashboardOpenListener implements View.OnClickListener {
    final UlsDashboardFragment owner;

    DashboardOpenListener(UlsDashboardFragment ownery) {
        this.owner=ownery;
    }

    @Override
    public void onClick(View v) {
        ((DashboardActivity) owner.getBaseActivity()).openSrmChat();
    }
}
