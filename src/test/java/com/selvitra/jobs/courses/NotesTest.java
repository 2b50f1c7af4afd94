/*
 * Drives the reading-notes screen end to end under Robolectric. openNotes walks a learner from
 * sign-in through the trainings dashboard, the course detail, its MODULES tab and first module to
 * the notes viewer, and returns that activity for the tests to build on. saveOffline must come
 * after the notes have opened, because it acts on that screen's toolbar menu. It runs the captured
 * save service by hand and then finishes the queued downloads. The helpers offThread, menu, sheet
 * and DownloadWait are also used by the offline library and video tests.
 */
package com.selvitra.jobs.courses;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.selvitra.R;
import com.selvitra.database.TEDatabase;
import com.selvitra.datasync.ContentAccessSync;
import com.selvitra.offline_library.service.SaveToOfflineService;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading notes: pages, save to the offline library, share. */
public class NotesTest extends CoursesTestBase {

    /** Opens "Product catalogue overview" from its course's module list, as a learner taps it. */
    static Activity openNotes() {
        // Uses the default learner account, the one the trainings helpers also default to.
        return openNotes("els.learner");
    }

    static Activity openNotes(String user) {
        // Each tap below is preceded by a wait for its text, because the module and content lists
        // fill in after their data arrives.
        Activity dashboard = TrainingsTest.openTrainings(user);
        Activity detail = TrainingsTest.openCourse(dashboard, TrainingsTest.PF);
        tapText(detail, "MODULES");
        await("the modules", () -> shows(detail, "Getting started"));
        tapText(detail, "Getting started");
        await("the contents", () -> shows(detail, "Product catalogue overview"));
        tapText(detail, "Product catalogue overview");
        Activity notes = followStartedActivity(detail);
        // "1/3 Pages" only appears once the three-page notes have loaded, so callers get a screen
        // that is ready to act on.
        await("the notes", () -> shows(notes, "1/3 Pages"));
        return notes;
    }

    /** Saves the open notes to the offline library through the menu, as the user does. */
    static void saveOffline(Activity notes) {
        // The save writes under external storage, so the permission is granted on the shadow
        // application before the menu action fires.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The item exists only once the toolbar menu has been inflated, so the lookup is retried
        // rather than done once.
        await("the offline menu", () -> menu(notes).findItem(R.id.save_offline) != null);
        assertEquals("Save to Offline", menu(notes).findItem(R.id.save_offline).getTitle().toString());
        // performIdentifierAction triggers the item as a tap on it would.
        menu(notes).performIdentifierAction(R.id.save_offline, 0);
        Intent save = startedService(SaveToOfflineService.class);
        // Robolectric only records started services, so the captured intent is replayed into a
        // built service whose onStartCommand runs here.
        Robolectric.buildService(SaveToOfflineService.class, save).create().startCommand(0, 1);
        // Four requests match the four files the save test later finds in the notes folder;
        // completing downloads before they are all queued would leave some unfinished.
        DownloadWait.until(4);
        completeDownloads();
    }

    @Test
    public void notesSaveToTheOfflineLibraryAndShare() {
        Activity notes = openNotes();
        saveOffline(notes);
        // The title flips from "Save to Offline" to "Saved to Offline" only after the save has
        // finished.
        await("saved to offline", () -> "Saved to Offline".contentEquals(
                menu(notes).findItem(R.id.save_offline).getTitle()));

        // The content row, its 3 pages and the files in the hidden notes folder.
        TEDatabase db = TEDatabase.getInstance(app());
        // Room reads go through offThread because the main thread is refused.
        assertNotNull(offThread(() -> db.contentDao().getContentById("101")));
        // Three note rows for content 101, one per page of the "1/3 Pages" viewer.
        assertEquals(3, (int) offThread(() -> db.notesDao().getNotesByContentId("101").size()));
        File folder = new File(Environment.getExternalStorageDirectory(), "com.selvitra/.notes");
        assertTrue(new File(folder, "notes-101.pdf").exists());
        // Four entries: notes-101.pdf plus three other files.
        assertEquals(4, folder.list().length);

        // Shared through the FileProvider.
        assertTrue(menu(notes).findItem(R.id.share).isVisible());
        menu(notes).performIdentifierAction(R.id.share, 0);
        // Sharing starts a chooser that wraps the actual share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.selvitra.provider", share.getData().toString().substring(0, 31));
    }

    @Test
    public void notesDetailAsksTheLanguageThenShowsTheNotes() {
        // This path goes through the content list rather than a course module, and that screen
        // asks for a language first.
        Activity contents = openLmsContentList("meera.iyer");
        tapText(contents, "Python syntax");
        Activity notes = followStartedActivity(contents);

        // The languages of the content come first; the notes load in the one chosen.
        await("the language choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = languages.getListView();
        // The content offers exactly one language.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("English", list.getAdapter().getItem(0));
        // performItemClick selects the row; the positive button then confirms the choice.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the notes", () -> shows(notes, "Variables, loops and functions."));
        // Completion starts at 0% before any page has been seen.
        assertTrue(shows(notes, "0%"));
        assertTrue(shows(notes, "notes-111.pdf"));

        // Read now pages through the same notes; the pages seen raise the completion shown.
        tap(notes, R.id.txvReadNow);
        // The controller is kept so the pager's lifecycle can be driven to its end below.
        ActivityController<? extends Activity> pager = followStarted(notes);
        assertTrue(shows(pager.get(), "1/2 Pages"));
        ((ViewPager) pager.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        pager.get().onBackPressed();
        // The lifecycle is run through to destroy, as leaving the screen would, before the sync
        // service runs.
        pager.pause().stop().destroy();
        runStartedService(ContentAccessSync.class);
        // 100% follows from two pages seen out of two.
        await("the new completion", () -> "100%".contentEquals(((TextView) notes.findViewById(R.id.tvPercent)).getText()));
    }

    @Test
    public void doneWithNoLanguageChosenStillLoadsTheNotes() {
        Activity contents = openLmsContentList("meera.iyer");
        tapText(contents, "Python syntax");
        Activity notes = followStartedActivity(contents);
        await("the language choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the notes", () -> shows(notes, "notes-111.pdf"));
    }

    @Test
    public void withoutNetworkTheNotesShowTheNotice() {
        Activity dashboard = TrainingsTest.openTrainings();
        Activity detail = TrainingsTest.openCourse(dashboard, TrainingsTest.PF);
        tapText(detail, "MODULES");
        await("the modules", () -> shows(detail, "Getting started"));
        tapText(detail, "Getting started");
        await("the contents", () -> shows(detail, "Product catalogue overview"));
        // The network is cut after the content list has loaded but before the tap, so only the
        // notes request meets the outage.
        goOffline();
        tapText(detail, "Product catalogue overview");
        Activity notes = followStartedActivity(detail);
        assertTrue(shows(notes, app().getString(R.string.error_network_not_available)));
        // The page counter never appears, so no notes were shown.
        assertFalse(shows(notes, "1/3 Pages"));
    }

    @Test
    public void theFooterOpensLikeAndCommentOfTheNotes() {
        // Uses another learner account.
        Activity notes = openNotes("ravi.kumar");
        long t = SystemClock.uptimeMillis();
        // A bare ACTION_UP at (5, 5), with down time and event time both set to now, is what opens
        // the comment sheet from the footer.
        notes.findViewById(R.id.footer_view).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        // The fragment is looked up by tag and its dialog exists only once shown, so both must be
        // non-null.
        await("the comment sheet", () -> sheet(notes) != null && sheet(notes).getDialog() != null);
        View sheetView = sheet(notes).getDialog().getWindow().getDecorView();
        await("the notes in the sheet", () -> find(sheetView, "Like") != null);

        View like = find(sheetView, "Like");
        // The "Like" label itself may carry no click listener, so parents are climbed until one
        // does.
        while (!like.hasOnClickListeners()) {
            like = (View) like.getParent();
        }
        like.performClick();
        await("the like", () -> find(sheetView, "Liked") != null);

        ((TextView) sheetView.findViewById(R.id.edtMessage)).setText("Very clear, thanks.");
        sheetView.findViewById(R.id.imgTemplateSend).performClick();
        androidx.recyclerview.widget.RecyclerView comments = sheetView.findViewById(R.id.recyclerView);
        int before = comments.getAdapter().getItemCount();
        // The count is captured before sending; success means exactly one more comment and an
        // emptied message field.
        await("the comment", () -> comments.getAdapter().getItemCount() == before + 1
                && ((TextView) sheetView.findViewById(R.id.edtMessage)).getText().length() == 0);

        // Leaving the notes hands the new counts back to the list.
        notes.onBackPressed();
        Intent result = shadowOf(notes).getResultIntent();
        // like_count is only required to be at least 1, since other likes may already exist;
        // self_liked must be exactly 1 after this user's like.
        assertTrue(result.getIntExtra("like_count", 0) >= 1);
        assertEquals(1, result.getIntExtra("self_liked", 0));
    }

    static DialogFragment sheet(Activity activity) {
        // Returns null until a fragment with that tag has been added.
        return (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("CommentBottomSheet");
    }

    /** Room refuses the main thread: reads run on another, as the app's tasks do. */
    static <T> T offThread(java.util.concurrent.Callable<T> read) {
        try {
            // get() blocks until the read finishes on a new single-thread executor; any failure,
            // including one thrown inside the read, becomes an AssertionError carrying the cause.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(read).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's toolbar menu, as the user sees it. */
    static android.view.Menu menu(Activity activity) {
        // Reads the toolbar's own menu, where the screen's actions are inflated.
        return ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /** Waits until the save service has queued the given number of downloads. */
    static class DownloadWait {
        static void until(int count) {
            android.app.DownloadManager dm = (android.app.DownloadManager) app().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
            // At least, not exactly: extra requests still pass, and the wait ends at the given
            // count.
            await("the queued downloads", () -> shadowOf(dm).getRequestCount() >= count);
        }
    }
}
