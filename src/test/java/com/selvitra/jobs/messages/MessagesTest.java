/*
 * Robolectric tests of the messaging screens, checked against the message records read through
 * record and insert. They cover the inbox and sent tabs with the unread badge, and a message
 * opened with its attachment, then starred and deleted. Further tests cover a new message
 * addressed by search and by group, a reply with a file, an LMS learner picking recipients from a
 * batch, and sends refused when the message is incomplete or the device is offline. Static helpers
 * open the list, reach a tab's RecyclerView, lay out rows to find one by subject, count unread
 * messages and fetch the newest stored message.
 */
package com.selvitra.jobs.messages;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvitra.R;
import com.selvitra.message.activity.BatchUserListActivity;
import com.selvitra.message.activity.ComposeMessageActivity;
import com.selvitra.message.activity.MessageContactUserPickerActivity;
import com.selvitra.message.activity.MessageDetailActivity;
import com.selvitra.message.activity.MessageListActivity;
import com.selvitra.message.service.ManageImportantMessageService;
import com.selvitra.message.widget.ContactsCompletionView;
import com.selvitra.model.SearchUserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.session.SessionManager;
import app.ui.adapter.TabPagerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends MessagingTest {

    /** The message list the toolbar's message icon opens, with its inbox loaded. */
    static MessageListActivity openMessages(Activity landing) {
        // The toolbar's message icon carries a count badge, so it is tapped through tapBadge.
        tapBadge(landing, R.id.message_count_item);
        MessageListActivity list = (MessageListActivity) followStartedActivity(landing);
        // The pause lets the pager build its fragments before page reads their views.
        idle(400);
        waitUntil("the inbox", () -> rows(page(list, 0)) > 0);
        return list;
    }

    static RecyclerView page(MessageListActivity list, int tab) {
        ViewPager pager = list.findViewById(R.id.viewpager);
        // The tab's fragment comes from TabPagerAdapter.getFragment, and the list lives in that
        // fragment's view.
        Fragment fragment = ((TabPagerAdapter) pager.getAdapter()).getFragment(tab);
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    static int rowOf(RecyclerView list, String subject) {
        // Each position is scrolled to and the list laid out, because RecyclerView only binds rows
        // inside its laid-out area.
        for (int i = 0; i < rows(list); i++) {
            list.scrollToPosition(i);
            tapInRowLayout(list);
            TextView text = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.txvMessage);
            // A row's text reads "subject : message", so the match includes the separator; "Price
            // list : The sheet is attached." matches "Price list" but not "Price".
            if (text.getText().toString().startsWith(subject + " : ")) {
                return i;
            }
        }
        // -1 means no row has the subject, and tests assert on it to prove a message is absent.
        return -1;
    }

    private static void tapInRowLayout(RecyclerView list) {
        // An exact 480 by 800 measure gives the list a size without a window.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Unread messages of a user in the stand-in's store. */
    static int unreadOf(int userId) {
        // Ids are walked from 1 up to the first missing record, so the count covers only messages
        // with consecutive ids; a gap ends it early.
        int n = 0;
        for (int id = 1; record("messages", "" + id) != null; id++) {
            JsonObject m = record("messages", "" + id);
            // A message is unread for a user when it is addressed to them and they are neither in
            // read_by nor in deleted_by.
            if (has(m.getAsJsonArray("to_ids"), userId) && !has(m.getAsJsonArray("read_by"), userId)
                    && !has(m.getAsJsonArray("deleted_by"), userId)) {
                n++;
            }
        }
        return n;
    }

    static boolean has(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            // Ids are compared as strings, so the number 7 and the string "7" both match.
            if (e.getAsString().equals("" + id)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void inboxAndSentListTheMessagesWithTheUnreadCount() {
        Activity landing = signIn("els.learner", "Learner@123");
        MessageListActivity list = openMessages(landing);
        assertTrue(rowOf(page(list, 0), "Welcome to Product Foundations") >= 0);
        // An inbox row names the sender; the app adds the count of the other recipients.
        assertEquals("Vikram Mehta + 1 more", ((TextView) findRow(page(list, 0), rowOf(page(list, 0), "Welcome to Product Foundations"))
                .findViewById(R.id.txvUserName)).getText().toString());
        TabLayout tabs = list.findViewById(R.id.tabs);
        TextView count = tabs.getTabAt(0).getCustomView().findViewById(R.id.txvCount);
        // The tab badge must equal the unread count computed from the records for user 1.
        assertEquals("" + unreadOf(1), count.getText().toString());

        tabs.getTabAt(1).select();
        idle(200);
        waitUntil("the sent list", () -> rows(page(list, 1)) > 0);
        assertTrue(rowOf(page(list, 1), "Question on pricing") >= 0);
        // A message the user received does not appear among the sent ones.
        assertEquals(-1, rowOf(page(list, 1), "Welcome to Product Foundations"));
    }

    @Test
    public void aMessageOpensWithItsAttachmentAndIsStarredAndDeleted() {
        // The message goes from user 1 to user 2, the teacher. Later checks read read_by and
        // important from m, so m is expected to reflect the stored record's updates.
        JsonObject m = insert("messages", (JsonObject) new JsonParser().parse("{from_id:1,to_ids:[2],subject:'Price list',"
                + "message:'The sheet is attached.',batch_id:0,is_doubt:0,important:[],read_by:[],deleted_by:[],parent_id:0,"
                + "attach:['gen/price-list.pdf'],created:'2026-12-15 10:00:00'}"));
        Activity landing = signIn("els.teacher", "Teacher@123");
        MessageListActivity list = openMessages(landing);
        RecyclerView inbox = page(list, 0);
        tapInRow(inbox, rowOf(inbox, "Price list"), 0);
        waitUntil("the message", () -> shadowOf(list).peekNextStartedActivity() != null);
        Activity detail = followStartedActivity(list);
        assertEquals(MessageDetailActivity.class, detail.getClass());
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("The sheet is attached.") && texts.contains("Price list")
                && texts.contains("price-list.pdf") && texts.contains("Asha Rao"));
        // Opening the message adds the reader to read_by.
        assertTrue(has(m.getAsJsonArray("read_by"), 2));

        tap(detail, R.id.imgImportant);
        // Starring starts ManageImportantMessageService, which Robolectric does not run by itself,
        // so it is built and handled here.
        Intent star = startedService(ManageImportantMessageService.class);
        Robolectric.buildIntentService(ManageImportantMessageService.class, star).create().handleIntent();
        ImageView icon = detail.findViewById(R.id.imgImportant);
        // The filled star is recognised by the resource id the icon's drawable was created from.
        waitUntil("the filled star", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_filled);
        assertTrue(has(m.getAsJsonArray("important"), 2));

        tapMenu(detail, R.id.action_delete);
        waitUntil("the delete", detail::isFinishing);
        // A fresh list is opened to show the deleted message is gone from the inbox.
        MessageListActivity again = openMessages(landing);
        assertEquals(-1, rowOf(page(again, 0), "Price list"));
    }

    @Test
    public void aNewMessageGoesToTheUsersPickedBySearchAndByGroup() {
        Activity landing = signIn("els.teacher", "Teacher@123");
        MessageListActivity list = openMessages(landing);
        tap(list, R.id.fabCombose);
        ComposeMessageActivity compose = (ComposeMessageActivity) followStartedActivity(list);
        ContactsCompletionView to = compose.findViewById(R.id.searchView);
        waitUntil("the users to search", () -> to.getAdapter() != null);
        // The user picks Asha from the search's drop-down list (the users searchUser returned).
        SearchUserData asha = null;
        // The loop keeps the last user whose first name is Asha.
        for (int i = 0; i < to.getAdapter().getCount(); i++) {
            SearchUserData u = (SearchUserData) to.getAdapter().getItem(i);
            asha = "Asha".equals(u.getFname()) ? u : asha;
        }
        to.addObject(asha);
        // Idling runs the pending work so that the chosen user becomes a recipient.
        idle(0);

        // txvAll opens the group picker for a result.
        tap(compose, R.id.txvAll);
        waitUntil("the learner list", () -> shadowOf(compose).peekNextStartedActivity() != null);
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        // launchFor starts the picker activity that the intent's component names, using that
        // intent.
        MessageContactUserPickerActivity picker = (MessageContactUserPickerActivity) launchFor(pick);
        RecyclerView people = picker.findViewById(R.id.recyclerViewContact);
        tapInRow(people, 1, R.id.lnrRoot);
        tapMenu(picker, R.id.action_done);
        // The picker's result code and data are handed back as if the picker had returned.
        shadowOf(compose).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        type(compose, R.id.edtSubject, "Team meeting");
        type(compose, R.id.edtMessage, "Monday at ten.");
        tapMenu(compose, R.id.action_send);
        waitUntil("the send", compose::isFinishing);
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        JsonObject sent = lastMessage();
        assertEquals("Team meeting", sent.get("subject").getAsString());
        // to_ids holds the searched user and the picked one, serialised without spaces.
        assertEquals("[1,7]", sent.get("to_ids").toString());
    }

    @Test
    public void aReplyWithAFileGoesBackToTheSender() throws Exception {
        JsonObject m = insert("messages", (JsonObject) new JsonParser().parse("{from_id:1,to_ids:[2],subject:'Timesheet',"
                + "message:'Please approve my timesheet.',batch_id:1,is_doubt:0,important:[],read_by:[],deleted_by:[],parent_id:0,"
                + "attach:[],created:'2026-12-15 11:00:00'}"));
        Activity landing = signIn("els.teacher", "Teacher@123");
        MessageListActivity list = openMessages(landing);
        RecyclerView inbox = page(list, 0);
        tapInRow(inbox, rowOf(inbox, "Timesheet"), 0);
        waitUntil("the message", () -> shadowOf(list).peekNextStartedActivity() != null);
        Activity detail = followStartedActivity(list);
        tapMenu(detail, R.id.action_reply);
        ComposeMessageActivity reply = (ComposeMessageActivity) followStartedActivity(detail);
        // A reply prefixes the subject with "Re: " and quotes the original text.
        assertTrue(visibleTexts(reply).contains("Re: Timesheet"));
        assertTrue(visibleTexts(reply).contains("Please approve my timesheet."));

        shadowOf((Application) app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tapMenu(reply, R.id.action_attach);
        Intent chooser = shadowOf(reply).getNextStartedActivityForResult().intent;
        // A real file in the cache directory, returned as a file URI, plays the chooser's result,
        // so the app can read its name and content.
        File file = new File(app().getCacheDir(), "approval.txt");
        Files.write(file.toPath(), "approved".getBytes());
        shadowOf(reply).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(visibleTexts(reply).contains("approval.txt"));

        type(reply, R.id.edtMessage, "Approved.");
        tapMenu(reply, R.id.action_send);
        waitUntil("the reply", reply::isFinishing);
        assertEquals("Reply sent", ShadowToast.getTextOfLatestToast());
        JsonObject sent = lastMessage();
        assertEquals("Re: Timesheet", sent.get("subject").getAsString());
        // parent_id links the reply to the original message, and to_ids goes back to sender 1
        // without the replier, user 2.
        assertEquals(m.get("id").getAsInt(), sent.get("parent_id").getAsInt());
        assertTrue(has(sent.getAsJsonArray("to_ids"), 1));
        assertFalse(has(sent.getAsJsonArray("to_ids"), 2));
        assertTrue(sent.getAsJsonArray("attach").get(0).getAsString().endsWith("approval.txt"));
    }

    @Test
    public void anLmsLearnerPicksRecipientsFromTheBatch() {
        Activity landing = signIn("lms.learner", "Learner@123");
        // The LMS landing's Trainings card opens the dashboard, whose course list the compose screen offers.
        tapInRow(landing.findViewById(R.id.recyclerView), 1, 0);
        Activity dashboard = followStartedActivity(landing);
        waitUntil("the courses", () -> {
            idle(100);
            return SessionManager.getInstance().getCourses() != null;
        });
        MessageListActivity list = openMessages(dashboard);
        // Ticking the doubts box lists the inbox again from its first page.
        RecyclerView inbox = page(list, 0);
        // The count before ticking is kept; because the list restarts from its first page, the
        // same number of rows must come back.
        int shown = rows(inbox);
        ((CheckBox) ((TabPagerAdapter) ((ViewPager) list.findViewById(R.id.viewpager)).getAdapter()).getFragment(0)
                .getView().findViewById(R.id.checkDoubt)).performClick();
        waitForReplies("the inbox again");
        assertEquals(View.VISIBLE, inbox.getVisibility());
        assertEquals(shown, rows(inbox));
        tap(list, R.id.fabCombose);
        ComposeMessageActivity compose = (ComposeMessageActivity) followStartedActivity(list);
        tap(compose, R.id.txvRecipients);
        // Recipients can't be picked before a batch is chosen.
        assertTrue(visibleTexts(compose).contains("Select Batch first"));

        Spinner batches = compose.findViewById(R.id.spnrBatch);
        batches.setSelection(1);
        idle(0);
        // Picking a batch loads its users, and the reply must arrive before the recipient picker
        // can open.
        waitForReply(compose);
        tap(compose, R.id.txvRecipients);
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        BatchUserListActivity picker = (BatchUserListActivity) launchFor(pick);
        assertTrue(visibleTexts(picker).containsAll(Arrays.asList("Meera Iyer", "Priya Sharma")));
        RecyclerView people = picker.findViewById(R.id.recyclerView);
        // Only the checkbox labelled Priya Sharma is ticked; rows without a checkbox are skipped.
        for (int i = 0; i < rows(people); i++) {
            View row = findRow(people, i);
            CheckBox box = row.findViewById(R.id.checkBox);
            if (box != null && box.getText().toString().equals("Priya Sharma")) {
                box.performClick();
            }
        }
        tapMenu(picker, R.id.action_done);
        shadowOf(compose).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Priya Sharma", ((TextView) compose.findViewById(R.id.txvRecipients)).getText().toString());

        type(compose, R.id.edtSubject, "Week 3 doubt");
        type(compose, R.id.edtMessage, "What does groupby return?");
        // Ticking chkDoubt is what sets is_doubt to 1 on the sent message.
        tap(compose, R.id.chkDoubt);
        tapMenu(compose, R.id.action_send);
        waitUntil("the send", compose::isFinishing);
        JsonObject sent = lastMessage();
        assertEquals("[4]", sent.get("to_ids").toString());
        assertEquals(3, sent.get("batch_id").getAsInt());
        assertEquals(1, sent.get("is_doubt").getAsInt());
    }

    @Test
    public void composeRefusesAMessageWithoutRecipientsSubjectOrText() {
        Activity landing = signIn("els.learner", "Learner@123");
        MessageListActivity list = openMessages(landing);
        tap(list, R.id.fabCombose);
        ComposeMessageActivity compose = (ComposeMessageActivity) followStartedActivity(list);
        ContactsCompletionView to = compose.findViewById(R.id.searchView);
        waitUntil("the users to search", () -> to.getAdapter() != null);
        // The record count before the attempts must be unchanged at the end, proving nothing was
        // stored.
        int sent = records("messages");

        // Checks come in a fixed order: recipients, then subject, then message. Each step fixes
        // the previous error and waits for its bar to vanish, so the next check isn't met by a
        // stale bar.
        tapMenu(compose, R.id.action_send);
        assertTrue(visibleTexts(compose).contains("Select recipients to send message"));
        waitForBarToGo(compose, "Select recipients to send message");
        to.addObject((SearchUserData) to.getAdapter().getItem(0));
        idle(0);
        tapMenu(compose, R.id.action_send);
        assertTrue(visibleTexts(compose).contains("Subject can't be blank"));
        waitForBarToGo(compose, "Subject can't be blank");
        type(compose, R.id.edtSubject, "Hello");
        // A message of only spaces counts as blank.
        type(compose, R.id.edtMessage, "   ");
        tapMenu(compose, R.id.action_send);
        assertTrue(visibleTexts(compose).contains("Message can't be blank"));
        waitForBarToGo(compose, "Message can't be blank");

        type(compose, R.id.edtMessage, "Are you there?");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network the send shows the network error, keeps the screen open and stores
        // nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapMenu(compose, R.id.action_send);
        assertTrue(visibleTexts(compose).contains(compose.getString(R.string.error_network_not_available)));
        assertFalse(compose.isFinishing());
        assertEquals(sent, records("messages"));
    }

    static View findRow(RecyclerView list, int position) {
        // The list is scrolled to the position and laid out at 480 by 800 so the row gets bound; a
        // position outside the laid-out area yields null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static Activity launchFor(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so the test fails without declaring a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    static JsonObject lastMessage() {
        JsonObject last = null;
        // The newest message is the one with the highest consecutive id, and the result is null
        // when no record exists.
        for (int id = 1; record("messages", "" + id) != null; id++) {
            last = record("messages", "" + id);
        }
        return last;
    }
}
