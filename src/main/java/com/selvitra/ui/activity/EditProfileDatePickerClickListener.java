/*
 * Opens a date picker that starts on the year, month and day held in the edit-profile activity's
 * shared calendar, so the dialog shows the last chosen date. The picked date goes to the listener
 * supplied at construction.
 */
package com.selvitra.ui.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class EditProfileDatePickerClickListener implements View.OnClickListener {

    final EditProfileActivity activity;

    final DatePickerDialog.OnDateSetListener listener;

    EditProfileDatePickerClickListener(EditProfileActivity activity, DatePickerDialog.OnDateSetListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Calendar months are zero-based, which is also what DatePickerDialog expects, so the
        // month is passed on unchanged.
        new DatePickerDialog(this.activity, this.listener, this.activity.calendar.get(Calendar.YEAR), this.activity.calendar.get(Calendar.MONTH),
                this.activity.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
