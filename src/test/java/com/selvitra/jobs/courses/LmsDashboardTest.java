/*
 * Drives the LMS learner's dashboard as a user does: each test logs in through openDashboard and
 * waits until the enrolled course shows before tapping. The first test moves through the featured
 * courses and refer-and-earn tabs and checks the share intent. The second opens the floating menu
 * twice, once for the batch chat list and once for the SRM button, and checks each started intent.
 */
package com.selvitra.jobs.courses;

import android.app.Activity;
import android.content.Intent;

import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.message.activity.ComposeMessageActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The LMS learner's dashboard: my courses, featured courses, refer and earn, the chat buttons. */
@Config(qualifiers = "h2000dp") // a tall screen: the lists lay out all their rows
public class LmsDashboardTest extends CoursesTestBase {

    @Test
    public void myCoursesFeaturedCoursesAndReferral() {
        Activity dashboard = openDashboard("lms.learner", "Learner@123");
        // await advances the app's clock by 100 ms per round, so delayed list loads run too.
        await("my courses", () -> shows(dashboard, "Data Analytics with Python - DAP Batch 7"));
        assertTrue(shows(dashboard, "You are enrolled in 1 courses"));

        tapText(dashboard, "FEATURED COURSES");
        await("the featured courses", () -> shows(dashboard, "Excel for analysts"));

        // Refer and earn shares the code stored at log-in.
        tapText(dashboard, "REFER & EARN");
        // Checked right after the tap without waiting, so the tab must show the code without a new
        // reply.
        assertTrue(shows(dashboard, "RAHU03"));
        tap(dashboard, R.id.txvSend);
        // getNextStartedActivity takes the intent off the queue; the share text must hold the code
        // in double quotes.
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("\"RAHU03\""));
    }

    @Test
    public void theChatButtonsOpenTheBatchChatAndTheSrm() {
        Activity dashboard = openDashboard("lms.learner", "Learner@123");
        await("my courses", () -> shows(dashboard, "Data Analytics with Python - DAP Batch 7"));

        // Each tap idles the main looper, so the menu's sub-buttons are laid out before the next
        // tap.
        tap(dashboard, R.id.fabMenu);
        tap(dashboard, R.id.fabBatchCHat);
        Activity batches = followStartedActivity(dashboard);
        tapText(batches, "Data Analytics with Python - DAP Batch 7");
        Intent chat = shadowOf(batches).getNextStartedActivity();
        String token = PreferenceStore.getInstance(app()).getString("token");
        // The expected URL joins the server's base URL, batch 3 and the token saved at log-in.
        assertEquals(server.baseUrl() + "Chat/webView/batchId:3?token=" + token, chat.getStringExtra("web_url"));

        tap(dashboard, R.id.fabMenu);
        tap(dashboard, R.id.fabSrmConnect);
        // The SRM button starts its screen from the dashboard, not from the batch list.
        Intent srm = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ComposeMessageActivity.class.getName(), srm.getComponent().getClassName());
    }
}
