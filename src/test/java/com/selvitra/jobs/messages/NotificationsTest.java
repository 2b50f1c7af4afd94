/*
 * Tests of push notifications and of the notification list. A push is delivered by building
 * MyFirebaseMessagingService with the push intent and starting it. The posted notifications are
 * then read back from the shadow NotificationManager, and their content intents are followed
 * through SplashActivity. The list tests open the screen from the toolbar badge, tap rows, and
 * check the server's records for the is_read flag the app should set. The offline case removes the
 * active network before the list opens.
 */
package com.selvitra.jobs.messages;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.persistence.PreferenceStore;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvitra.R;
import com.selvitra.contentviewer.activity.NotesDetailActivity;
import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.firebase.MyFirebaseMessagingService;
import com.selvitra.notification.activity.NotificationDetailActivity;
import com.selvitra.notification.activity.NotificationListActivity;
import com.selvitra.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends MessagingTest {

    /**
     * create() then startCommand(0, 1) runs the service once with this intent, as if the system
     * had started it with start id 1.
     */
    static void push(Intent data) {
        Robolectric.buildService(MyFirebaseMessagingService.class, data).create().startCommand(0, 1);
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Waits for real rows because rows() counts the shimmer placeholders as zero, so callers can
     * index rows as soon as this returns.
     */
    static NotificationListActivity openNotifications(Activity landing) {
        tapBadge(landing, R.id.notifi_count_item);
        NotificationListActivity list = (NotificationListActivity) followStartedActivity(landing);
        waitUntil("the notifications", () -> rows(list.findViewById(R.id.recyclerView)) > 0);
        return list;
    }

    /**
     * Peeks without consuming the started intent, so waitUntil can call this repeatedly. It is
     * true when the next intent targets any of the given classes, and false when nothing was
     * started.
     */
    static boolean opens(Activity from, Class<?>... screens) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && Arrays.stream(screens).anyMatch(c -> c.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void aPushShowsANotificationThatOpensItsContent() {
        signIn("els.learner", "Learner@123");
        // The app is in the background: none of its screens is started.
        app.ui.BaseActivity.activityCount = 0;
        // The test reads each notification back by an id equal to its content_id (101, then 102).
        // The text-only push has no content_id and is read under id 0.
        push(new Intent(app(), MyFirebaseMessagingService.class).putExtra("message", "New notes: Product catalogue overview")
                .putExtra("content_id", "101").putExtra("content_type_id", "1"));
        // A second push's notification opens its own content, and the first one still opens its own.
        push(new Intent(app(), MyFirebaseMessagingService.class).putExtra("message", "New notes: Second push")
                .putExtra("content_id", "102").putExtra("content_type_id", "1"));
        // After the second push, notification 102 carries content_id 102. Notification 101 is
        // checked below and still carries 101, so the second push did not replace the first.
        assertEquals("102", shadowOf(shadowOf(notifications()).getNotification(102).contentIntent).getSavedIntent().getStringExtra("content_id"));
        // A text-only push, with no content, is shown too.
        push(new Intent(app(), MyFirebaseMessagingService.class).putExtra("message", "Office closed on Friday"));
        assertEquals("Office closed on Friday", shadowOf(shadowOf(notifications()).getNotification(0)).getContentText().toString());

        Notification shown = shadowOf(notifications()).getNotification(101);
        assertEquals("New notes: Product catalogue overview", shadowOf(shown).getContentText().toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("101", open.getStringExtra("content_id"));

        // idle(600) moves the main looper's clock on 600 ms, so the splash's delayed step runs
        // before waiting for either notes screen.
        Activity splash = launch(SplashActivity.class, open);
        idle(600);
        waitUntil("the content", () -> opens(splash, NotesPagerActivity.class, NotesDetailActivity.class));
    }

    @Test
    public void aPushWithoutTextShowsNothing() {
        // With the app in the background as in the first test, a push that has content_id but no
        // message posts nothing, so the manager holds 0 notifications.
        app.ui.BaseActivity.activityCount = 0;
        push(new Intent(app(), MyFirebaseMessagingService.class).putExtra("content_id", "102"));
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void aNewTokenIsStoredAndSentAtLogIn() {
        // A token push is an ACTION_NEW_TOKEN intent with the token in the "token" extra. The
        // service stores it under the registration_id preference.
        push(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "device-token-8"));
        assertEquals("device-token-8", PreferenceStore.getInstance(app()).getString("registration_id"));
        JsonObject meera = record("users", "8");
        // The finally block resets device to an empty string even when the sign-in or the
        // assertion fails.
        try {
            signIn("meera.iyer", "Learner@123");
            assertEquals("device-token-8", meera.get("device").getAsString());
        } finally {
            // Other tests sign Meera in from a device without a token.
            meera.addProperty("device", "");
        }
    }

    @Test
    public void theListOpensLinkedContentOrTheTextAndMarksItRead() {
        // content_id 0 marks a notification with no linked content. Its date_created is later than
        // the others', so it is expected at position 0.
        JsonObject text = insert("notifications", (JsonObject) new JsonParser().parse("{user_id:1,content_id:0,content_type_id:0,"
                + "web_message:'The office is closed on Friday.',is_read:0,is_offline:0,date_created:'2026-12-15 08:00:00'}"));
        Activity landing = signIn("els.learner", "Learner@123");
        NotificationListActivity list = openNotifications(landing);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("the rows' texts", () -> visibleTexts(list).containsAll(Arrays.asList("The office is closed on Friday.",
                "New notes: Product catalogue overview")));
        // Three rows: the inserted one and two that the server already holds for user 1.
        assertEquals(3, rows(rows));

        // The newest row has no linked content: its text opens, and the server marks it read.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.card_view).performClick();
        Activity detail = followStartedActivity(list);
        assertEquals(NotificationDetailActivity.class, detail.getClass());
        waitUntil("the text", () -> visibleTexts(detail).contains("The office is closed on Friday."));
        // is_read goes from 0 to 1 once the detail screen has opened.
        assertEquals(1, text.get("is_read").getAsInt());

        // A row with content (the notes of notification 2) fetches it and opens its screen.
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.card_view).performClick();
        // The notes screen opens only after the content is fetched, so this waits instead of
        // following a started activity at once.
        waitUntil("the notes", () -> opens(list, NotesPagerActivity.class, NotesDetailActivity.class));
        assertEquals(1, record("notifications", "2").get("is_read").getAsInt());
    }

    @Test
    public void offlineTheListSaysSo() {
        Activity landing = signIn("els.learner", "Learner@123");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info makes the app see no connection before the list screen is opened.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapBadge(landing, R.id.notifi_count_item);
        Activity list = followStartedActivity(landing);
        assertEquals(View.VISIBLE, list.findViewById(R.id.nointernetTV).getVisibility());
        // Offline, the list shows its no-internet text and starts no other screen.
        assertNull(shadowOf(list).peekNextStartedActivity());
    }
}
