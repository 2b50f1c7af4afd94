/*
 * Checks the feed's Events tab. It moves the calendar to a known event's month by tapping the
 * header's arrows, waits for the server's events to appear as text rows below the calendar, and
 * taps two of them. A live class starts LiveClassDetailPageActivity with its data as an extra,
 * while the party opens AnnouncementCommentActivity showing its description.
 */
package com.selvitra.jobs.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.desai.vatsal.mydynamiccalendar.MyDynamicCalendar;
import com.google.android.material.tabs.TabLayout;
import com.selvitra.R;
import com.selvitra.ui.activity.AnnouncementCommentActivity;
import com.selvitra.ui.activity.LiveClassDetailPageActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.course.CalendarFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CalendarTest extends FeedScreens {

    /** The event row of the calendar's list whose text holds the title, or null. */
    static View eventRow(MyDynamicCalendar calendar, String title) {
        // The event list is taken as the calendar's last child. A row matches when its text ends
        // with a line break followed by the title.
        ViewGroup events = (ViewGroup) calendar.getChildAt(calendar.getChildCount() - 1);
        for (int i = 0; i < events.getChildCount(); i++) {
            View row = events.getChildAt(i);
            if (row instanceof TextView && ((TextView) row).getText().toString().endsWith("\n" + title)) return row;
        }
        return null;
    }

    /** The Events tab lists the month's events from the server; a tapped event opens its content or its comment screen. */
    @Test
    public void eventsTabListsEventsAndOpensOne() throws Exception {
        FragmentActivity dashboard = openFeed();
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(2).select();
        CalendarFragment events = fragment(dashboard, CalendarFragment.class);
        MyDynamicCalendar calendar = events.getView().findViewById(R.id.myCalendar);

        // Move to the month of the year-end party.
        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        TextView month = (TextView) header.getChildAt(1);
        Calendar shown = Calendar.getInstance();
        // The header is parsed with the default locale, which must match how the calendar writes
        // its month names.
        shown.setTime(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).parse(month.getText().toString()));
        // Months to move, with zero-based months: a header showing March of the year before gives
        // 12 + 11 - 2 = 21 taps on child 2, the forward arrow. A negative count taps child 0 that
        // many times instead.
        int months = (2026 - shown.get(Calendar.YEAR)) * 12 + Calendar.DECEMBER - shown.get(Calendar.MONTH);
        for (int i = 0; i < Math.abs(months); i++) click(header.getChildAt(months > 0 ? 2 : 0));
        await("the events", () -> eventRow(calendar, "Year-end party") != null);
        assertEquals("December 2026", month.getText().toString());
        String text = ((TextView) eventRow(calendar, "Year-end party")).getText().toString();
        // The row text begins with the event's date, two spaces, and its start and end times.
        assertTrue(text, text.startsWith("30-12-2026  06:00 - 10:00"));

        // A live class opens its own screen through the router.
        click(eventRow(calendar, "Live Q&A: pricing"));
        await("the live class", () -> org.robolectric.Shadows.shadowOf(dashboard).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the live class's intent, so the next wait sees only the
        // intent started by the party's row.
        Intent live = org.robolectric.Shadows.shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LiveClassDetailPageActivity.class.getName(), live.getComponent().getClassName());
        assertNotNull(live.getParcelableExtra("liveclass_data"));

        click(eventRow(calendar, "Year-end party"));
        await("the event's screen", () -> org.robolectric.Shadows.shadowOf(dashboard).peekNextStartedActivity() != null);
        Activity event = followStartedActivity(dashboard);
        assertTrue(event instanceof AnnouncementCommentActivity);
        assertTrue(visibleTexts(event).contains("Events"));
        assertTrue(visibleTexts(event).toString(), visibleTexts(event).contains("Join us for the year-end celebration."));
    }
}
