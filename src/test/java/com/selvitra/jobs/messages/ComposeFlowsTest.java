/*
 * Robolectric tests of the compose screen opened with recipients already filled in by the app. The
 * SRM button on an LMS learner's dashboard addresses the counsellor, and a teacher's live-class
 * detail page addresses all of the class's students. lmsDashboard signs in and waits until the
 * session holds the courses. sendAndCheck checks the recipient label, sends a fixed subject and
 * body, and compares to_ids and batch_id of the stored message.
 */
package com.selvitra.jobs.messages;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selvitra.R;
import com.selvitra.lms.ui.activity.LiveClassDetailActivity;
import com.selvitra.message.activity.ComposeMessageActivity;

import org.junit.Test;

import app.session.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The compose screen as the SRM button and a live class open it, addressed for the user. */
public class ComposeFlowsTest extends MessagingTest {

    /** An LMS user's dashboard, opened from the landing's Trainings card, with the courses loaded. */
    static Activity lmsDashboard(String user, String password) {
        Activity landing = signIn(user, password);
        // Row 1, child 0 of the landing list is the Trainings card that opens the dashboard.
        tapInRow(landing.findViewById(R.id.recyclerView), 1, 0);
        Activity dashboard = followStartedActivity(landing);
        // The courses reach SessionManager after a background load; each poll idles first so that
        // pending work can run.
        waitUntil("the courses", () -> {
            idle(100);
            return SessionManager.getInstance().getCourses() != null;
        });
        return dashboard;
    }

    static void sendAndCheck(ComposeMessageActivity compose, String recipients, String toIds, int batch) {
        assertEquals(recipients, ((TextView) compose.findViewById(R.id.txvRecipients)).getText().toString());
        type(compose, R.id.edtSubject, "Follow-up");
        type(compose, R.id.edtMessage, "Notes from today.");
        tapMenu(compose, R.id.action_send);
        waitUntil("the send", compose::isFinishing);
        JsonObject sent = MessagesTest.lastMessage();
        // to_ids is compared as JSON text, so the order and the missing spaces matter, as in
        // "[3,8]".
        assertEquals(toIds, sent.get("to_ids").toString());
        assertEquals(batch, sent.get("batch_id").getAsInt());
    }

    @Test
    public void theSrmButtonAddressesTheLearnersCounsellor() {
        Activity dashboard = lmsDashboard("lms.learner", "Learner@123");
        // The floating menu has to be opened before its SRM button can be tapped.
        tap(dashboard, R.id.fabMenu);
        tap(dashboard, R.id.fabSrmConnect);
        ComposeMessageActivity compose = (ComposeMessageActivity) followStartedActivity(dashboard);
        sendAndCheck(compose, "Priya Sharma", "[4]", 3);
    }

    @Test
    public void aLiveClassMessagesAllItsStudents() {
        Activity dashboard = lmsDashboard("lms.teacher", "Teacher@123");
        dashboard.findViewById(R.id.rltCourseHeader).performClick();
        Activity detail = followStartedActivity(dashboard);
        TabLayout tabs = detail.findViewById(R.id.tabs);
        int tab = -1;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // getText returns a CharSequence, hence contentEquals; the last tab titled SESSIONS
            // wins.
            tab = "SESSIONS".contentEquals(tabs.getTabAt(i).getText()) ? i : tab;
        }
        tabs.getTabAt(tab).select();
        idle(200);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        RecyclerView classes = BatchmatesTest.findList(pager, tab);
        waitUntil("the live classes", () -> rows(classes) > 0);
        // The first class row's card_view opens that class's detail page.
        MessagesTest.findRow(classes, 0).findViewById(R.id.card_view).performClick();
        waitUntil("the class detail", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity live = followStartedActivity(detail);
        assertEquals(LiveClassDetailActivity.class, live.getClass());

        tap(live, R.id.txvSendMessageToAll);
        ComposeMessageActivity compose = (ComposeMessageActivity) followStartedActivity(live);
        // Both students appear comma-separated in the label and as two ids in to_ids.
        sendAndCheck(compose, "Rahul Nair, Meera Iyer", "[3,8]", 3);
    }
}
