/*
 * Formats WeekView's day headers and hour labels. Dates become the weekday name, or its first
 * letter, in upper case followed by month/day; hours use a 12-hour clock.
 */
package app.course;

import com.alamkanak.weekview.DateTimeInterpreter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class WeekLabelFormatter implements DateTimeInterpreter {
    final boolean shortWeekdays;
    final EventCalendarFragment calendarFragment;

    WeekLabelFormatter(EventCalendarFragment calendarFragment, boolean shortWeekdays) {

        this.calendarFragment = calendarFragment;
        this.shortWeekdays = shortWeekdays;
    }

    @Override
    public String interpretDate(Calendar cal) {
        SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        String weekday = weekdayNameFormat.format(cal.getTime());
        SimpleDateFormat format = new SimpleDateFormat(" M/d", Locale.getDefault());
        // With an English default locale, a Tuesday on 5 March gives "TUE 3/5", or "T 3/5" when
        // shortWeekdays is true.
        return (shortWeekdays ? String.valueOf(weekday.charAt(0)) : weekday).toUpperCase() + format.format(cal.getTime());
    }

    @Override
    public String interpretTime(int hour) {
        // Hour 0 gives "12 AM", 11 gives "11 AM", 12 gives "12 PM" and 15 gives "3 PM".
        return hour > 11 ? (hour > 12 ? hour - 12 : hour) + " PM" : (hour == 0 ? "12 AM" : hour + " AM");
    }

}
