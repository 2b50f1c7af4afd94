package app.lms.rows;

import android.view.View;

import app.dashboard.courses.TeacherLiveClassFragment;

class LiveClassClickListener implements View.OnClickListener {
    final LiveClassAdapter adapter;
    final int position;

    LiveClassClickListener(LiveClassAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Only the index is passed, so the fragment resolves it against its own list.
     */
    @Override
    public void onClick(View view) {
        ((TeacherLiveClassFragment)adapter.fragment).selectLiveClass(position);
    }
}
