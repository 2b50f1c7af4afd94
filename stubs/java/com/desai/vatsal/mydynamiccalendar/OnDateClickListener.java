/* Stand-in for MyDynamicCalendar 1.0.x, the app's customised shape (not served by any registry): taps on a date cell. */
package com.desai.vatsal.mydynamiccalendar;

import java.util.Date;

public interface OnDateClickListener {

    void onClick(Date date);

    void onLongClick(Date date);
}
