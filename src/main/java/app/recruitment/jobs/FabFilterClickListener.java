/*
 * Opens the recruitment-type filter sheet when the jobs screen's filter button, wired in
 * onCreateView, is tapped.
 */
package app.recruitment.jobs;

import android.view.View;

class FabFilterClickListener implements View.OnClickListener {
    final JobsFragment fragment;

    FabFilterClickListener(JobsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showFilter();
    }
}
