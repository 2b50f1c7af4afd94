package com.selvitra.jobs.courses;

import android.app.Activity;

import com.selvitra.R;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

/** The offline library: what was saved, read with no network, deleted. */
public class OfflineLibraryTest extends CoursesTestBase {

    @Test
    public void savedNotesReadWithoutNetwork() {
        Activity landing = signIn("els.learner", "Learner@123");
        waitUntil("the landing tiles", () -> shows(landing, "Trainings"));
        tapText(landing, "Trainings");
        Activity dashboard = followStartedActivity(landing);
        await("the course list", () -> shows(dashboard, TrainingsTest.PF));
        Activity detail = TrainingsTest.openCourse(dashboard, TrainingsTest.PF);
        tapText(detail, "MODULES");
        await("the modules", () -> shows(detail, "Getting started"));
        tapText(detail, "Getting started");
        await("the contents", () -> shows(detail, "Product catalogue overview"));
        tapText(detail, "Product catalogue overview");
        Activity notes = followStartedActivity(detail);
        await("the notes", () -> shows(notes, "1/3 Pages"));
        NotesTest.saveOffline(notes);

        goOffline();
        tap(landing, R.id.txvOfflineLibrary);
        Activity library = followStartedActivity(landing);
        await("the library", () -> shows(library, "PF Batch Dec 2026"));
        assertTrue(shows(library, "1 Note"));

        tapText(library, "PF Batch Dec 2026");
        Activity contents = followStartedActivity(library);
        await("the saved contents", () -> shows(contents, "Product catalogue overview"));
        tapText(contents, "Product catalogue overview");
        await("the notes viewer", () -> shadowOf(contents).peekNextStartedActivity() != null);
        Activity offlineNotes = followStartedActivity(contents);
        assertTrue(shows(offlineNotes, "1/3 Pages"));

        // A long press asks, then removes the notes and their files.
        View row = find(contents.getWindow().getDecorView(), "Product catalogue overview");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the empty library", () -> !shows(contents, "Product catalogue overview"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "com.selvitra/.notes/notes-101.pdf").exists());
    }
}
