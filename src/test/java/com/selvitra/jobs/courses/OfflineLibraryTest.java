/*
 * Covers content saved to the offline library and used with no network. Each test saves an item
 * while online from a signed-in landing screen, then cuts the network and reaches it through the
 * landing's offline library link. openModule and openFromLanding keep the landing activity so the
 * tests can navigate from it again after going offline or back online. openLibraryOffline must
 * follow a save, because it waits for the stored content row before cutting the network. The notes
 * test also logs the offline reading, syncs it once back online, checks the completion it yields,
 * and deletes the saved notes.
 */
package com.selvitra.jobs.courses;

import android.app.Activity;

import com.selvitra.R;

import android.content.DialogInterface;
import android.os.Environment;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.selvitra.database.TEDatabase;
import com.selvitra.datasync.OfflineAccessLogSync;
import com.selvitra.offline_library.service.SaveToOfflineService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

/** The offline library: what was saved, read with no network, deleted. */
public class OfflineLibraryTest extends CoursesTestBase {

    /** From the landing screen: trainings, the course, its first module, then the given row. */
    static Activity openFromLanding(Activity landing, String row) {
        // The row must be reachable from the first module's content list, which openModule has
        // just opened.
        Activity detail = openModule(landing);
        await("the contents", () -> shows(detail, row));
        tapText(detail, row);
        return followStartedActivity(detail);
    }

    /** From the landing screen: trainings, the course and its first module's contents. */
    static Activity openModule(Activity landing) {
        waitUntil("the landing tiles", () -> shows(landing, "Trainings"));
        tapText(landing, "Trainings");
        Activity dashboard = followStartedActivity(landing);
        // The course card must be listed before openCourse taps it.
        await("the course list", () -> shows(dashboard, TrainingsTest.PF));
        Activity detail = TrainingsTest.openCourse(dashboard, TrainingsTest.PF);
        tapText(detail, "MODULES");
        await("the modules", () -> shows(detail, "Getting started"));
        tapText(detail, "Getting started");
        // Returns the detail screen with the module expanded; callers wait for the row they need.
        return detail;
    }

    /** With no network, the landing's offline library link opens the saved trainings. */
    static Activity openLibraryOffline(Activity landing) {
        // The saving service marks the download done on its worker thread; the library lists only what is done.
        await("the saved download", () -> !NotesTest.offThread(() -> TEDatabase.getInstance(app()).contentDao().getAllContent()).isEmpty());
        // Going offline only after the content row exists keeps the save itself on the network.
        goOffline();
        tap(landing, R.id.txvOfflineLibrary);
        Activity library = followStartedActivity(landing);
        // The library groups saved items under the batch name.
        await("the library", () -> shows(library, "PF Batch Dec 2026"));
        return library;
    }

    @Test
    public void savedNotesReadWithoutNetwork() {
        // Another learner account, signed in here so the landing screen is kept for later steps.
        Activity landing = signIn("ravi.kumar", "Learner@123");
        Activity notes = openFromLanding(landing, "Product catalogue overview");
        await("the notes", () -> shows(notes, "1/3 Pages"));
        NotesTest.saveOffline(notes);

        Activity library = openLibraryOffline(landing);
        // The batch row counts the saved notes as "1 Note".
        assertTrue(shows(library, "1 Note"));

        tapText(library, "PF Batch Dec 2026");
        Activity contents = followStartedActivity(library);
        await("the saved contents", () -> shows(contents, "Product catalogue overview"));
        tapText(contents, "Product catalogue overview");
        // The viewer starts after the tap's work completes, so the started activity is peeked for
        // rather than taken at once.
        await("the notes viewer", () -> shadowOf(contents).peekNextStartedActivity() != null);
        ActivityController<? extends Activity> offlineNotes = followStarted(contents);
        assertTrue(shows(offlineNotes.get(), "1/3 Pages"));
        ((androidx.viewpager.widget.ViewPager) offlineNotes.get().findViewById(R.id.viewpager)).setCurrentItem(1);

        // The reading is logged on the device and sent once the network is back.
        offlineNotes.pause().stop().destroy();
        TEDatabase db = TEDatabase.getInstance(app());
        await("the offline access log", () -> NotesTest.offThread(() -> db.accessLogDao().getUnsynced().size()) == 1);
        goOnline();
        Intent start = new Intent(landing, OfflineAccessLogSync.class);
        // The sync service is built with its start intent, which is then handed to handleOnWorker.
        handleOnWorker(Robolectric.buildIntentService(OfflineAccessLogSync.class, start).create().get(), start);
        // No unsynced rows left means the log was sent.
        await("the access log sync", () -> NotesTest.offThread(() -> db.accessLogDao().getUnsynced().size()) == 0);
        Activity module = openModule(landing);
        // Two of three pages read gives 66.67%, which the module shows as 66%.
        await("two pages of three read offline", () -> shows(module, "66%"));
        // Back offline so the deletion runs on the offline library's contents screen opened
        // earlier.
        goOffline();

        // A long press asks, then removes the notes and their files.
        View row = find(contents.getWindow().getDecorView(), "Product catalogue overview");
        // Climbs from the title text to the nearest long-clickable ancestor, which is the row.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the empty library", () -> !shows(contents, "Product catalogue overview"));
        // The deletion removes the stored file as well as the list row.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "com.selvitra/.notes/notes-101.pdf").exists());
    }

    @Test
    public void aSavedVideoPlaysWithoutNetworkAndShares() {
        Activity landing = signIn("ravi.kumar", "Learner@123");
        Activity video = openFromLanding(landing, "Welcome video");
        await("the player", () -> VideosTest.playerUrl(video) != null);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        await("the offline menu", () -> NotesTest.menu(video).findItem(R.id.save_offline) != null);
        NotesTest.menu(video).performIdentifierAction(R.id.save_offline, 0);
        org.robolectric.Robolectric.buildService(SaveToOfflineService.class, startedService(SaveToOfflineService.class))
                .create().startCommand(0, 1);
        // A video queues a single download, unlike the four for the notes.
        NotesTest.DownloadWait.until(1);
        completeDownloads();

        Activity library = openLibraryOffline(landing);
        // The batch row counts the saved video as "1 Video".
        assertTrue(shows(library, "1 Video"));
        tapText(library, "PF Batch Dec 2026");
        Activity contents = followStartedActivity(library);
        await("the saved contents", () -> shows(contents, "Welcome video"));
        tapText(contents, "Welcome video");
        Activity player = followStartedActivity(contents);
        File file = new File(Environment.getExternalStorageDirectory(), "com.selvitra/.videos/video-102.mp4");
        // Offline, the player plays the stored file by its absolute path rather than a server URL.
        assertEquals(file.getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());

        NotesTest.menu(player).performIdentifierAction(R.id.share, 0);
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals("video/*", share.getType());
    }
}
