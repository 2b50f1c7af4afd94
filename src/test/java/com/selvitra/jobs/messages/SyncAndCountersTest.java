/*
 * Checks the work done in the background after sign-in: a counter service fills the toolbar
 * badges, and two sync services send access logs to the test server. Each service is found through
 * the intent the app started and then run by hand with Robolectric.buildIntentService, as Android
 * would run it. Expected values are counted from the server's records rather than fixed, and
 * broadcasts() counts the "completeion_update" broadcasts that each sync sends when it is done.
 * Room calls go through inBackground, because Room refuses the main thread.
 */
package com.selvitra.jobs.messages;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.persistence.PreferenceStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvitra.R;
import com.selvitra.database.TEDatabase;
import com.selvitra.database.entity.DownloadItem;
import com.selvitra.datasync.ContentAccessSync;
import com.selvitra.datasync.OfflineAccessLogSync;
import com.selvitra.notification.service.NotifcationMessageCounterUpdateService;
import com.selvitra.test.models.RequestTestListingModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SyncAndCountersTest extends MessagingTest {

    /**
     * An empty string means the badge is hidden, which is distinct from a visible badge with text.
     */
    static String badge(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView count = toolbar.getMenu().findItem(itemId).getActionView().findViewById(R.id.count);
        return count.getVisibility() == android.view.View.VISIBLE ? count.getText().toString() : "";
    }

    /** Counts the local broadcasts of an action from now on. */
    static AtomicInteger broadcasts(String action) {
        // The receiver is never unregistered, so this count keeps growing until the test ends.
        AtomicInteger n = new AtomicInteger();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                n.incrementAndGet();
            }
        }, new IntentFilter(action));
        return n;
    }

    @Test
    public void theCounterServiceUpdatesTheToolbarBadges() {
        Activity landing = signIn("els.learner", "Learner@123");
        // Before the service has run, no notification badge is shown.
        assertEquals("", badge(landing, R.id.notifi_count_item));
        // The landing screen starts the service on resume; Android then runs it.
        Intent counters = startedService(NotifcationMessageCounterUpdateService.class);
        Robolectric.buildIntentService(NotifcationMessageCounterUpdateService.class, counters).create().handleIntent();
        waitUntil("the counts", () -> !badge(landing, R.id.notifi_count_item).isEmpty());
        // The expected badge is the count of unread notifications for user 1 in the server's
        // store.
        assertEquals("" + unreadNotificationsOf(1), badge(landing, R.id.notifi_count_item));
        assertEquals("" + MessagesTest.unreadOf(1), badge(landing, R.id.message_count_item));
    }

    static int unreadNotificationsOf(int userId) {
        int n = 0;
        // This walks ids upward from 1 and stops at the first missing record. For example, if
        // records 1 to 3 exist and 1 and 3 are unread for user 1, the result is 2.
        for (int id = 1; record("notifications", "" + id) != null; id++) {
            JsonObject x = record("notifications", "" + id);
            n += x.get("user_id").getAsInt() == userId && x.get("is_read").getAsInt() == 0 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void storedAccessLogsAreSentAndMarkedSynced() {
        Activity landing = signIn("els.learner", "Learner@123");
        TEDatabase db = TEDatabase.getInstance(app());
        DownloadItem notes = new DownloadItem();
        notes.setPath("101");
        notes.setName("95");
        notes.setProgress(1);
        DownloadItem video = new DownloadItem();
        video.setPath("102");
        video.setName("300|150");
        video.setProgress(2);
        // Both rows are inserted off the main thread, so the sync will find them unsynced.
        inBackground(() -> db.accessLogDao().insert(notes, video));
        // The server's log count is taken before the sync, so exactly two new records are expected
        // after it.
        int logged = records("access_log");
        AtomicInteger done = broadcasts("completeion_update");

        // The landing screen starts the sync when it starts online.
        Intent sync = startedService(OfflineAccessLogSync.class);
        // Android runs it on the service's worker thread (Room refuses the main thread).
        Robolectric.buildIntentService(OfflineAccessLogSync.class, sync).create().get().onStartCommand(sync, 0, 1);
        waitUntil("the logs synced", () -> done.get() == 1);
        // The last log is marked synced by a task of its own, which may end after the broadcast.
        waitUntil("the logs marked synced", () -> inBackground(() -> db.accessLogDao().getUnsynced()).isEmpty());
        // Both stored logs reached the server, one record each.
        assertEquals(logged + 2, records("access_log"));
    }

    @Test
    public void aPagesAccessLogIsSentAndTheCompletionUpdated() {
        signIn("els.learner", "Learner@123");
        int logged = records("access_log");
        AtomicInteger done = broadcasts("completeion_update");
        // This is the intent the pager builds for content 101 when its pages 1 and 2 were read.
        Intent intent = notesPagerSync("101", "1,2");
        Robolectric.buildIntentService(ContentAccessSync.class, intent).create().handleIntent();
        waitUntil("the completion update", () -> done.get() == 1);
        // One page sync adds one server record, however many pages it lists.
        assertEquals(logged + 1, records("access_log"));

        // Another request code, or no network, sends nothing.
        intent.putExtra("sync_data", ContentAccessSync.syncDataCode + 1);
        // A request code other than syncDataCode must leave the server untouched.
        Robolectric.buildIntentService(ContentAccessSync.class, intent).create().handleIntent();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next sync must send nothing either.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildIntentService(ContentAccessSync.class, notesPagerSync("101", "3")).create().handleIntent();
        // The wait gives any stray send or broadcast time to show up before the counts are read.
        idle(500);
        assertEquals(logged + 1, records("access_log"));
        assertEquals(1, done.get());
    }

    /** Runs a Room call off the main thread, as the app's tasks and services do. */
    static <T> T inBackground(java.util.concurrent.Callable<T> work) {
        try {
            // get() blocks until the work ends on the worker thread. Any failure, including an
            // ExecutionException wrapping the work's own exception, becomes an AssertionError that
            // fails the test.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void inBackground(Runnable work) {
        // This adapts a Runnable to the Callable form and returns null as its unused result.
        inBackground(() -> {
            work.run();
            return null;
        });
    }

    /** The intent NotesPagerActivity builds when a reader leaves the pages. */
    static Intent notesPagerSync(String contentId, String pages) {
        RequestTestListingModel model = new RequestTestListingModel();
        model.setToken(PreferenceStore.getInstance(app()).getString("token"));
        model.setContentId(contentId);
        model.setNotesId(pages);
        Intent intent = new Intent(app(), ContentAccessSync.class);
        intent.putExtra("sync_data", ContentAccessSync.syncDataCode);
        intent.putExtra("sync_data_modle", model);
        // An empty JSON array means no access durations go with the request.
        intent.putExtra("access_duration_data", "[]");
        return intent;
    }
}
