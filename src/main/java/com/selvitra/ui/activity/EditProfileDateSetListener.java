/*
 * Takes the date chosen in the edit-profile picker and writes it into the activity's shared
 * calendar, so the next picker opens on it. It then asks the activity to refresh the date of
 * birth.
 */
package com.selvitra.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class EditProfileDateSetListener implements DatePickerDialog.OnDateSetListener {

    final EditProfileActivity activity;

    EditProfileDateSetListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    // the callback received when the user "sets" the date in the dialog
    @Override
    public void onDateSet(DatePicker view, int year, int month,
                          int day) {
        this.activity.calendar.set(Calendar.YEAR, year);
        this.activity.calendar.set(Calendar.MONTH, month);
        this.activity.calendar.set(Calendar.DAY_OF_MONTH, day);
        // This is called only after all three fields are set, so the activity reads the complete
        // new date.
        this.activity.setDobToday();
    }
}
