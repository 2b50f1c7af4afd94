/*
 * Walks the contacts directory as a user does and checks it at each step. The steps are the tabs,
 * the search, a fast-scroller drag, the call and mail actions of a row, the details dialog, and
 * the server-fed tabs. The names helper turns the list into an ordered list of names, so a single
 * equality check covers both which contacts are shown and in what order. The steps share one
 * screen and one list, so each step starts from the state the step before it left behind.
 */
package com.selvitra.jobs.enterprise;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.contacts.ui.fragment.ContactsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactsTest extends EnterpriseTest {

    /**
     * Reads the contact name of each row in adapter order. row lays the list out each time, so
     * every row has a view to read. The result is empty while the list has no adapter, because
     * count is then 0.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            names.add(text(row(list, i), R.id.txvContactName));
        }
        return names;
    }

    /** The directory: tabs from the stored config, search, fast scroll, details, call and message. */
    @Test
    public void contactsTabsSearchAndActions() {
        DashboardActivity dashboard = openTile("Contacts");
        assertTrue(shown(dashboard) instanceof ContactsFragment);
        View screen = shown(dashboard).getView();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("DEPARTMENT", tabs.getTabAt(1).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Awaited, since the contacts arrive after the screen opens. The expected order puts
        // Vikram Mehta first, so row 0 below is his.
        await("all contacts", () -> names(list).equals(Arrays.asList("Vikram Mehta", "Ravi Kumar")));
        assertEquals("Trainer", text(row(list, 0), R.id.txvDesignation));

        // The search keeps the names holding the typed words.
        EditText search = screen.findViewById(R.id.edtSearch);
        // The assertion follows the text change with no wait, so this step relies on the filter
        // running as the text is set. "rav" keeps only Ravi Kumar.
        search.setText("rav");
        assertEquals(Arrays.asList("Ravi Kumar"), names(list));
        search.setText("nobody");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_result_tv).getVisibility());
        // Clearing the search brings back both contacts, so the later steps see the full list
        // again.
        search.setText("");
        assertEquals(2, count(list));

        // Dragging the fast scroller shows the initial of the contacts it reaches.
        View scroller = screen.findViewById(R.id.fastscroller);
        View handle = screen.findViewById(R.id.fastscroller_handle);
        // The down and up events share one timestamp. Each touch lands one pixel inside the
        // handle's left edge at y 1, the top of the scroller, where the first contact is reached.
        // The first contact is Vikram Mehta, hence the bubble's "V".
        long now = SystemClock.uptimeMillis();
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, handle.getX() + 1, 1, 0));
        assertEquals("V", text(screen, R.id.fastscroller_bubble));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fastscroller_bubble).getVisibility());
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, handle.getX() + 1, 1, 0));

        // A contact's call and message actions open the dialler and a mail to them.
        row(list, 0).findViewById(R.id.imgCall).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next call reads the mail
        // intent rather than this dial intent again.
        Intent call = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9000000002", call.getDataString());
        row(list, 0).findViewById(R.id.imgMessage).performClick();
        Intent mail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:vikram.mehta@example.com", mail.getDataString());

        // Tapping the contact shows the details.
        row(list, 0).findViewById(R.id.rltRoot).performClick();
        settle();
        // The looper is settled first so the dialog opened by the tap exists before the latest
        // dialog is read.
        AlertDialog details = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(details.getWindow().getDecorView()).contains("Vikram Mehta"));

        // The other tabs ask the server for their group.
        tabs.getTabAt(1).select();
        // Each tab waits for its own group from the server. The department tab holds only Ravi
        // Kumar, and the team tab holds only Vikram Mehta.
        await("the department", () -> names(list).equals(Arrays.asList("Ravi Kumar")));
        tabs.getTabAt(2).select();
        await("the team", () -> names(list).equals(Arrays.asList("Vikram Mehta")));
    }
}
