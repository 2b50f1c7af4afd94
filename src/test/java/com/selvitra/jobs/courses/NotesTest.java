package com.selvitra.jobs.courses;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.selvitra.R;
import com.selvitra.database.TEDatabase;
import com.selvitra.offline_library.service.SaveToOfflineService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading notes: pages, save to the offline library, share. */
public class NotesTest extends CoursesTestBase {

    /** Opens "Product catalogue overview" from its course's module list, as a learner taps it. */
    static Activity openNotes() {
        Activity dashboard = TrainingsTest.openTrainings();
        Activity detail = TrainingsTest.openCourse(dashboard, TrainingsTest.PF);
        tapText(detail, "MODULES");
        await("the modules", () -> shows(detail, "Getting started"));
        tapText(detail, "Getting started");
        await("the contents", () -> shows(detail, "Product catalogue overview"));
        tapText(detail, "Product catalogue overview");
        Activity notes = followStartedActivity(detail);
        await("the notes", () -> shows(notes, "1/3 Pages"));
        return notes;
    }

    /** Saves the open notes to the offline library through the menu, as the user does. */
    static void saveOffline(Activity notes) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        await("the offline menu", () -> menu(notes).findItem(R.id.save_offline) != null);
        assertEquals("Save to Offline", menu(notes).findItem(R.id.save_offline).getTitle().toString());
        menu(notes).performIdentifierAction(R.id.save_offline, 0);
        Intent save = startedService(SaveToOfflineService.class);
        Robolectric.buildService(SaveToOfflineService.class, save).create().startCommand(0, 1);
        DownloadWait.until(4);
        completeDownloads();
    }

    @Test
    public void notesSaveToTheOfflineLibraryAndShare() {
        Activity notes = openNotes();
        saveOffline(notes);
        await("saved to offline", () -> "Saved to Offline".contentEquals(
                menu(notes).findItem(R.id.save_offline).getTitle()));

        // The content row, its 3 pages and the files in the hidden notes folder.
        TEDatabase db = TEDatabase.getInstance(app());
        assertNotNull(offThread(() -> db.contentDao().getContentById("101")));
        assertEquals(3, (int) offThread(() -> db.notesDao().getNotesByContentId("101").size()));
        File folder = new File(Environment.getExternalStorageDirectory(), "com.selvitra/.notes");
        assertTrue(new File(folder, "notes-101.pdf").exists());
        assertEquals(4, folder.list().length);

        // Shared through the FileProvider.
        assertTrue(menu(notes).findItem(R.id.share).isVisible());
        menu(notes).performIdentifierAction(R.id.share, 0);
        Intent share = shadowOf(notes).getNextStartedActivity();
        assertEquals("content://com.selvitra.provider", share.getData().toString().substring(0, 31));
    }

    /** Room refuses the main thread: reads run on another, as the app's tasks do. */
    static <T> T offThread(java.util.concurrent.Callable<T> read) {
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(read).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's toolbar menu, as the user sees it. */
    static android.view.Menu menu(Activity activity) {
        return ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /** Waits until the save service has queued the given number of downloads. */
    static class DownloadWait {
        static void until(int count) {
            android.app.DownloadManager dm = (android.app.DownloadManager) app().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
            await("the queued downloads", () -> shadowOf(dm).getRequestCount() >= count);
        }
    }
}
