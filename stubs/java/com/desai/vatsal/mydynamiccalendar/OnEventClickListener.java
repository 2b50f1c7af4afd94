/* Stand-in for MyDynamicCalendar 1.0.x, the app's customised shape (not served by any registry): taps on an event of the list below the month. */
package com.desai.vatsal.mydynamiccalendar;

public interface OnEventClickListener {

    /**
     * id is the first argument the event was added with.
     */
    void onClick(String id);
}
