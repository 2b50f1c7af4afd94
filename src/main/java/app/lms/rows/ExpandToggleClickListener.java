/*
 * Toggles which student row is expanded: tapping the open row sets expandedPosition to -1, tapping
 * another row opens it instead, and every row is then rebound.
 */
package app.lms.rows;

import android.view.View;

class ExpandToggleClickListener implements View.OnClickListener {
    final StudentsSessionAdapter adapter;
    final int position;

    ExpandToggleClickListener(StudentsSessionAdapter this_, int position) {
        adapter = this_;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position == adapter.expandedPosition) {
            adapter.expandedPosition = -1;
        } else {
            adapter.expandedPosition = position;
        }
        adapter.notifyDataSetChanged();
    }
}
