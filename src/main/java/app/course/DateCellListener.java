/*
 * Date listener that setupCalendar installs and onCreateView later replaces with
 * DateClickListener. A tap does nothing, and a long press only logs the date.
 */
package app.course;

import android.util.Log;

import com.desai.vatsal.mydynamiccalendar.OnDateClickListener;

import java.util.Date;

class DateCellListener implements OnDateClickListener {

    final CalendarFragment fragment;

    DateCellListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Date startDate) {
    }

    @Override
    public void onLongClick(Date endDate) {
        Log.e("date", String.valueOf(endDate));
    }
}
