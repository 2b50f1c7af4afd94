/*
 * Opens the attendance list screen when the fragment's attendance text is tapped, using the host
 * activity as the context.
 */
package app.course;

import android.content.Intent;
import android.view.View;

import com.selvitra.ui.activity.AttendanceListActivity;

class AttendanceClickListener implements View.OnClickListener {

    final LiveClassFragment fragment;

    AttendanceClickListener(LiveClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getBaseActivity(), AttendanceListActivity.class);
        fragment.startActivity(intent);
    }
}
