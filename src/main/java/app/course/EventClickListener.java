/*
 * Handles taps on calendar events. It stores the event's id in the fragment, then asks the
 * fragment for that event's announcement, in that order.
 */
package app.course;

import com.desai.vatsal.mydynamiccalendar.OnEventClickListener;

class EventClickListener implements OnEventClickListener {

    final CalendarFragment fragment;

    EventClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String contentId) {
        fragment.contentId = contentId;
        fragment.requestData(45);
    }
}
