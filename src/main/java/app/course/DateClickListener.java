/*
 * Date listener left active on the calendar. A tap logs the date and filters events to that day; a
 * long press only logs it.
 */
package app.course;

import android.util.Log;

import com.desai.vatsal.mydynamiccalendar.OnDateClickListener;

import java.util.Date;

class DateClickListener implements OnDateClickListener {

    final CalendarFragment fragment;

    DateClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Date date) {
        Log.e("dateaaaaa", String.valueOf(date));
        // Date.getDate() gives the day of month in the default time zone, for example 15 for the
        // 15th, so only the day number is passed.
        fragment.calendar.filterEventsByDate(true, date.getDate());
    }

    @Override
    public void onLongClick(Date date) {
        Log.e("dateaaaaa", String.valueOf(date));
    }
}
