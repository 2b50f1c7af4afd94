/*
 * Send-message handler for one student row: it casts the adapter's context to
 * LiveClassDetailActivity and passes it the session info captured at bind time, so the adapter
 * must be built with that activity as its context.
 */
package app.lms.rows;

import android.view.View;

import com.selvitra.lms.model.TeacherLiveClassDetailModel;
import com.selvitra.lms.ui.activity.LiveClassDetailActivity;

class StudentInfoClickListener implements View.OnClickListener {
    final StudentsSessionAdapter adapter;
    final TeacherLiveClassDetailModel.StudentsSessionInfo info;

    StudentInfoClickListener(StudentsSessionAdapter this_, TeacherLiveClassDetailModel.StudentsSessionInfo info) {
        adapter = this_;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        ((LiveClassDetailActivity) adapter.context).sendMessageToStudent(info);
    }
}
