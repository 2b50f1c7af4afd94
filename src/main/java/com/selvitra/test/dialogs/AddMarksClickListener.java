/*
 * Validates the marks typed into the add-marks dialog when its confirm button is clicked. If they
 * pass, it hands them to the result listener as an AddMarksModel and closes the dialog.
 */
package com.selvitra.test.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.ui.BaseActivity;
import app.util.StringUtils;

import com.selvitra.R;
import com.selvitra.assignment.models.AddMarksModel;
import com.selvitra.test.listeners.ResultListener;

final class AddMarksClickListener implements View.OnClickListener {
    final EditText marksInput;
    final BaseActivity activity;
    final String studentId;
    final ResultListener listener;
    final AlertDialog dialog;

    AddMarksClickListener(EditText marksInput, BaseActivity activity, String studentId, ResultListener listener, AlertDialog dialog) {
        this.marksInput = marksInput;
        this.activity = activity;
        this.studentId = studentId;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is what gets checked and stored, so " 25 " becomes "25".
        String marks = marksInput.getText().toString().trim();
        if (StringUtils.isEmpty(marks)) {
            activity.showToast(activity.getString(R.string.marks_emty_msg));
            return;
        }
        // The upper bound is inclusive: "30" passes, while "31" shows the limit toast and leaves
        // the dialog open for another try.
        if (Integer.parseInt(marks) > 30) {
            activity.showToast(activity.getString(R.string.add_marks_limit_msg));
            return;
        }
        AddMarksModel model = new AddMarksModel();
        model.setStudentId(studentId);
        model.setMarks(marks);
        // Position 1 is fixed here. The listener receives the student's marks before the dialog is
        // dismissed.
        listener.onItemUpdated(1, model);
        dialog.dismiss();
    }
}
