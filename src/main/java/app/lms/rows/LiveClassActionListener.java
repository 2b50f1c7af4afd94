/*
 * View-recording handler that casts the adapter's context to LiveClassDetailActivity and asks it
 * to register its download receiver, whichever row was tapped.
 */
package app.lms.rows;

import android.view.View;

import com.selvitra.lms.ui.activity.LiveClassDetailActivity;

class LiveClassActionListener implements View.OnClickListener {
    final StudentsSessionAdapter adapter;

    LiveClassActionListener(StudentsSessionAdapter this_) {
        adapter = this_;
    }

    @Override
    public void onClick(View v) {
        ((LiveClassDetailActivity) adapter.context).registerDownloadReceiver();
    }
}
