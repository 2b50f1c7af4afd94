/*
 * Robolectric tests of the BATCHMATES tab on a training's detail page. The first signs in as a
 * learner and finds two batchmates. It opens one batchmate's profile from the row's button, then
 * messages them and checks the stored subject and recipient. The second test drops the network
 * before opening the tab and expects the no-internet label. findList, which locates a tab's list
 * inside the ViewPager, is also used by ComposeFlowsTest.
 */
package com.selvitra.jobs.messages;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selvitra.R;
import com.selvitra.message.activity.ComposeMessageActivity;
import com.selvitra.ui.activity.CourseDetailActivity;
import com.selvitra.ui.activity.UserProfileActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BatchmatesTest extends MessagingTest {

    /** The learner's first training on the landing screen, opened on its BATCHMATES tab. */
    static RecyclerView openBatchmates(Activity landing, CourseDetailActivity[] detailOut) {
        RecyclerView trainings = landing.findViewById(R.id.trainigItemRV);
        waitUntil("the trainings", () -> rows(trainings) > 0);
        // The first training row's first child opens that training's detail page.
        tapInRow(trainings, 0, 0);
        CourseDetailActivity detail = (CourseDetailActivity) followStartedActivity(landing);
        // The detail activity goes back through the one-slot detailOut, since the method already
        // returns the list and callers need the activity to read what it starts.
        detailOut[0] = detail;
        TabLayout tabs = detail.findViewById(R.id.tabs);
        // The loop keeps the last tab titled BATCHMATES or LEARNERS; such a tab must exist,
        // because with no match tab stays -1 and getTabAt returns null.
        int tab = -1;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Learners see BATCHMATES, faculty see LEARNERS.
            String title = tabs.getTabAt(i).getText().toString();
            tab = title.equals("BATCHMATES") || title.equals("LEARNERS") ? i : tab;
        }
        tabs.getTabAt(tab).select();
        // The pause lets the selected page create its fragment view before the list is looked up.
        idle(200);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // The list is only looked up once the pager holds a page; otherwise null comes back.
        RecyclerView mates = pager.getChildAt(0) == null ? null : findList(pager, tab);
        return mates;
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) MessagesTest.findRow(list, position).findViewById(R.id.txvUserName)).getText().toString();
    }

    static RecyclerView findList(ViewPager pager, int tab) {
        androidx.fragment.app.FragmentPagerAdapter adapter = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        // getView is non-null only if getItem hands back the fragment already on screen, since
        // only that view holds the list.
        return adapter.getItem(tab).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void batchmatesShowTheirProfileAndReceiveAMessage() {
        Activity landing = signIn("els.learner", "Learner@123");
        CourseDetailActivity[] detail = new CourseDetailActivity[1];
        RecyclerView mates = openBatchmates(landing, detail);
        // Exactly two batchmates are expected, with no fixed order.
        waitUntil("the batchmates", () -> rows(mates) == 2);
        List<String> names = Arrays.asList(name(mates, 0), name(mates, 1));
        // containsAll allows either order, and Ravi's position is then read from the list of
        // names.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Asha Rao", "Ravi Kumar")));
        int ravi = names.indexOf("Ravi Kumar");
        // The batchmate row's profile button (a message icon for learners, "view profile" for faculty).
        View row = MessagesTest.findRow(mates, ravi);
        // A learner's row has imgSendMessage and a faculty row has txvViewProfile; whichever
        // exists opens the profile.
        View profileButton = row.findViewById(R.id.imgSendMessage) != null ? row.findViewById(R.id.imgSendMessage)
                : row.findViewById(R.id.txvViewProfile);
        profileButton.performClick();
        waitUntil("the profile", () -> shadowOf(detail[0]).peekNextStartedActivity() != null);
        Activity profile = followStartedActivity(detail[0]);
        assertEquals(UserProfileActivity.class, profile.getClass());
        assertTrue(visibleTexts(profile).toString(), visibleTexts(profile).contains("Ravi Kumar"));

        tap(profile, R.id.txvSendMessage);
        ComposeMessageActivity compose = (ComposeMessageActivity) followStartedActivity(profile);
        type(compose, R.id.edtSubject, "Study group");
        type(compose, R.id.edtMessage, "Shall we meet on Saturday?");
        tapMenu(compose, R.id.action_send);
        // Sending finishes the compose screen, after which the stored message is the last record.
        waitUntil("the send", compose::isFinishing);
        JsonObject sent = MessagesTest.lastMessage();
        assertEquals("Study group", sent.get("subject").getAsString());
        // to_ids is compared as JSON text holding the single recipient id.
        assertEquals("[7]", sent.get("to_ids").toString());
    }

    @Test
    public void offlineTheBatchmatesTabSaysSo() {
        Activity landing = signIn("els.learner", "Learner@123");
        RecyclerView trainings = landing.findViewById(R.id.trainigItemRV);
        waitUntil("the trainings", () -> rows(trainings) > 0);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection. It is set after the trainings
        // have loaded, so only the tab's load is affected.
        shadowOf(cm).setActiveNetworkInfo(null);
        CourseDetailActivity[] detail = new CourseDetailActivity[1];
        RecyclerView mates = openBatchmates(landing, detail);
        // The no-internet label sits beside the list in the list's parent layout.
        View parent = (View) mates.getParent();
        assertEquals(View.VISIBLE, parent.findViewById(R.id.nointernetTV).getVisibility());
    }
}
