/*
 * Covers the help desk: the ticket list with its search and a ticket's detail, paging at the end
 * of the list, and raising a ticket with files. The ticket helper finds a row by any text it
 * holds, and the awaits poll it until the server's tickets have been listed. The paging test adds
 * extra tickets first and then calls the list's scroll listeners directly, as a fling would. The
 * raise test goes through the blank checks in the screen's order. It then reaches the file limit,
 * submits, and comes back to the dashboard to find the new ticket.
 */
package com.selvitra.jobs.enterprise;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.helpdesk.activities.ComposeHelpDeskActivity;
import com.selvitra.helpdesk.activities.HelpDeskDetailActivity;
import com.selvitra.ui.activity.DashboardActivity;

import org.junit.Test;

import app.helpdesk.list.HelpDeskListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpDeskTest extends EnterpriseTest {

    /** The row of the ticket with this title, or null. */
    static View ticket(RecyclerView list, String title) {
        // Matches the title against every text in the row, not just one field. The row found is
        // laid out again when it is returned. Null means no row holds the title, which the awaits
        // below treat as "not yet".
        for (int i = 0; i < count(list); i++) {
            if (texts(row(list, i)).contains(title)) {
                return row(list, i);
            }
        }
        return null;
    }

    /** The ticket list with its search, and a ticket's detail with the responses. */
    @Test
    public void ticketsSearchAndDetail() {
        DashboardActivity dashboard = openTile("Help Desk");
        View screen = ((HelpDeskListFragment) shown(dashboard)).getView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Awaited, since the tickets come from the server after the list opens.
        await("the tickets", () -> ticket(list, "Cannot open the sales app") != null);
        View ticket = ticket(list, "Cannot open the sales app");
        assertEquals("Resolved", text(ticket, R.id.txvStatus));
        assertTrue(texts(ticket).contains("The app closes on start."));

        ((EditText) screen.findViewById(R.id.edtSearch)).setText("no such ticket");
        await("no match", () -> screen.findViewById(R.id.no_result_tv).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("sales app");
        // "sales app" matches only the one ticket, so the list shows one row again and row 0 below
        // is that ticket.
        await("the match", () -> list.getVisibility() == View.VISIBLE && count(list) == 1);

        row(list, 0).findViewById(R.id.cardView).performClick();
        Activity detail = followStartedActivity(dashboard);
        assertTrue(detail instanceof HelpDeskDetailActivity);
        assertEquals("The app closes on start.", ((android.widget.TextView) detail.findViewById(R.id.txvselfText)).getText().toString());
        RecyclerView responses = detail.findViewById(R.id.recyclerView);
        assertEquals(1, count(responses));
        assertEquals("Reinstalled the app; fixed.", text(row(responses, 0), R.id.txvselfText));
    }

    /** At the list's end the next page loads once, though the fling goes on scrolling while it loads. */
    @Test
    public void theNextPageIsAskedForOnceWhileItLoads() throws Exception {
        // Adds the 44 tickets numbered 2 to 45, so the list then holds 45. With pages of 20 rows,
        // the loaded count goes 20, then 40, then 45.
        for (int i = 2; i <= 45; i++) {
            insert("helpdesk", (com.google.gson.JsonObject) new com.google.gson.JsonParser().parse("{user_id:1,title:'Ticket "
                    + i + "',message:'Details.',status:'0',attach:[],created:'2026-12-01 10:00:00',responses:[]}"));
        }
        DashboardActivity dashboard = openTile("Help Desk");
        RecyclerView list = ((HelpDeskListFragment) shown(dashboard)).getView().findViewById(R.id.recyclerView);
        await("the first page", () -> count(list) == 20);
        // RecyclerView keeps its scroll listeners in a private field, so reflection reads them.
        // This lets the test call onScrolled directly, without a real scroll.
        java.lang.reflect.Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        // Each pair gives the position to scroll to, the last row of the pages loaded so far, and
        // the count expected once the next page has come. For example, the pair 19 and 40 means
        // the first page of 20 grows to 40.
        for (int[] page : new int[][]{{19, 40}, {39, 45}}) {
            list.scrollToPosition(page[0]);
            // A fixed 1080 by 1920 layout keeps the rows near the scrolled position laid out, so
            // the listeners see the list at its end.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Two more steps of the fling, before the page has come.
            for (int step = 0; step < 2; step++) {
                // Each listener gets a 40-pixel downward step, twice in a row, before any reply is
                // handled. The exact count checked afterwards must then equal one more page, not
                // two.
                for (Object listener : (java.util.List<?>) listeners.get(list)) {
                    ((RecyclerView.OnScrollListener) listener).onScrolled(list, 0, 40);
                }
            }
            waitForReplies("the next page");
            assertEquals(page[1], count(list));
        }
    }

    /** Raising a ticket: the blank checks, at most three files, the ticket id, and the new ticket listed. */
    @Test
    public void raiseATicketWithFiles() {
        DashboardActivity dashboard = openTile("Help Desk");
        HelpDeskListFragment tickets = (HelpDeskListFragment) shown(dashboard);
        tickets.getView().findViewById(R.id.fabCombose).performClick();
        ComposeHelpDeskActivity compose = (ComposeHelpDeskActivity) followStartedActivity(dashboard);

        // The screen checks the message before the title, so the blank title is only reported once
        // a message is typed.
        shadowOf(compose).clickMenuItem(R.id.action_send);
        showsMessage("the message check", compose, "Message can't be blank");
        type(compose, R.id.edtMessage, "The price list on the tablet is last year's.");
        shadowOf(compose).clickMenuItem(R.id.action_send);
        showsMessage("the title check", compose, "Title can't be blank");
        type(compose, R.id.edtTitle, "Old price list");

        allowFiles();
        // Each file needs its own attach action followed by a picker answer, because pickFile
        // reads the next activity started for a result.
        for (String name : new String[]{"price-1.png", "price-2.png", "price-3.png"}) {
            shadowOf(compose).clickMenuItem(R.id.action_attach);
            pickFile(compose, file(name));
        }
        // A fourth attach is refused with the limit message, and the attachment row still holds
        // three views.
        shadowOf(compose).clickMenuItem(R.id.action_attach);
        showsMessage("the file limit", compose, "Max 3 file can be added at a time.");
        assertEquals(3, ((android.view.ViewGroup) compose.findViewById(R.id.lnrAttachmentView)).getChildCount());

        shadowOf(compose).clickMenuItem(R.id.action_send);
        await("the submitted dialog", () -> compose.getSupportFragmentManager().findFragmentByTag("SurveyThankDialog") != null);
        DialogFragment done = (DialogFragment) compose.getSupportFragmentManager().findFragmentByTag("SurveyThankDialog");
        assertTrue(texts(done.getView()).contains("Request Submitted !"));
        String ticketLine = text(done.getView(), R.id.txvTicketId);
        // The line must be "Ticket ID -" followed by digits, for example "Ticket ID -123". The
        // line itself is the failure message, so a mismatch shows what was displayed.
        assertTrue(ticketLine, ticketLine.matches("Ticket ID -\\d+"));
        done.getView().findViewById(R.id.closeBT).performClick();
        assertTrue(compose.isFinishing());

        // The dashboard goes through pause, stop, restart, start and resume, as it does when a
        // screen it started closes. The new ticket is then awaited in the same list.
        backToDashboard();
        RecyclerView list = tickets.getView().findViewById(R.id.recyclerView);
        await("the new ticket", () -> ticket(list, "Old price list") != null);
        // A ticket just raised shows as Pending, and its attachment icon is visible because files
        // were sent with it.
        assertEquals("Pending", text(ticket(list, "Old price list"), R.id.txvStatus));
        assertEquals(View.VISIBLE, ticket(list, "Old price list").findViewById(R.id.imgAttachment).getVisibility());
    }
}
