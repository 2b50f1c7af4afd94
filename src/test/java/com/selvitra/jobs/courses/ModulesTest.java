/*
 * Follows a learner from log-in into a course's modules and their contents. The first test seeds
 * two contents, signs in through the landing tiles, opens notes in a pager and checks that leaving
 * them runs the access-log service and reloads the module list with a new completion. The other
 * two open the LMS content list and a module planner, and check which notes screen each row opens.
 * The helpers from CoursesTestBase and TrainingsTest chain screens by following each started
 * activity.
 */
package com.selvitra.jobs.courses;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvitra.R;
import com.selvitra.contentviewer.activity.NotesDetailActivity;
import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.datasync.ContentAccessSync;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Modules and contents of a course: module list, content rows, the router and the access log. */
public class ModulesTest extends CoursesTestBase {

    @Test
    public void aContentRowOpensThroughTheRouterAndTheVisitIsLogged() {
        // The planner also holds an interactive video and a SCORM package.
        for (int type : new int[]{3, 16}) {
            // Each record goes into the store's "contents" list under batch 1 and module 1, titled
            // from its type, so the loop adds two rows before the first load. The JSON uses
            // unquoted keys and single quotes, which Gson's parser accepts.
            insert("contents", (JsonObject) new JsonParser().parse("{batch_id:1,module_id:1,content_type_id:" + type + ",title:'Extra " + type
                    + "',contentParent:108,start_date:'2026-11-01 09:00:00',end_date:'2030-03-31 18:00:00',by:2}"));
        }
        // Records are inserted before sign-in so that the screens' first replies already include
        // them.
        Activity landing = signIn("ravi.kumar", "Learner@123");
        waitUntil("the landing tiles", () -> shows(landing, "Trainings"));
        tapText(landing, "Trainings");
        Activity dashboard = followStartedActivity(landing);
        waitUntil("the course list", () -> shows(dashboard, TrainingsTest.PF));
        Activity detail = TrainingsTest.openCourse(dashboard, TrainingsTest.PF);

        tapText(detail, "MODULES");
        waitUntil("the modules", () -> shows(detail, "Getting started"));
        tapText(detail, "Getting started");
        waitUntil("the contents", () -> shows(detail, "Product catalogue overview"));
        assertTrue(shows(detail, "Week 1 planner"));
        assertTrue(shows(detail, "ACTIVITIES 4"));
        assertTrue(shows(detail, "Introduce yourself"));

        // Notes open in the notes pager (ELS with the detail page removed).
        tapText(detail, "Product catalogue overview");
        // Peeked, not taken, so followStarted can still launch it; kept to hand back with the
        // result below.
        Intent opened = shadowOf(detail).peekNextStartedActivityForResult().intent;
        ActivityController<? extends Activity> notes = followStarted(detail);
        // The pager starts on its first page; moving to index 1 and idling shows the second.
        waitUntil("the notes", () -> shows(notes.get(), "1/3 Pages"));
        ((ViewPager) notes.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(notes.get(), "2/3 Pages"));

        // Leaving the notes sends the pages seen; the module list reloads with the new completion.
        notes.get().onBackPressed();
        notes.pause().stop().destroy();
        runStartedService(ContentAccessSync.class);
        // Delivers the notes' result intent as Android does when a screen started for a result
        // closes.
        shadowOf(detail).receiveResult(opened, Activity.RESULT_OK, shadowOf(notes.get()).getResultIntent());
        // One second of app clock lets delayed reload tasks run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the new completion", () -> shows(detail, "66%"));
    }

    @Test
    public void lmsModulesOpenTheirContentList() {
        Activity contents = openLmsContentList("lms.learner");
        RecyclerView rows = contents.findViewById(R.id.recyclerView);
        // Seven counts every row the adapter holds, not only those laid out.
        assertEquals(7, rows.getAdapter().getItemCount());
        assertTrue(shows(contents, "Python syntax"));

        // LMS notes open in the notes detail screen.
        tapText(contents, "Python syntax");
        Activity notes = followStartedActivity(contents);
        // The exact class is checked: LMS notes open NotesDetailActivity, while the planner below
        // reaches NotesPagerActivity.
        assertEquals(NotesDetailActivity.class, notes.getClass());
    }

    @Test
    public void aModulePlannerListsItsContents() {
        // The same course as the first test, reached through TrainingsTest's helpers.
        Activity dashboard = TrainingsTest.openTrainings("ravi.kumar");
        Activity detail = TrainingsTest.openCourse(dashboard, TrainingsTest.PF);
        tapText(detail, "MODULES");
        await("the modules", () -> shows(detail, "Getting started"));
        tapText(detail, "Getting started");
        await("the contents", () -> shows(detail, "Week 1 planner"));
        tapText(detail, "Week 1 planner");
        Activity planner = followStartedActivity(detail);
        // The planner loads its contents after opening, hence the wait.
        await("the planner's contents", () -> shows(planner, "Product catalogue overview"));
        assertTrue(shows(planner, "What to do in the first week."));

        tapText(planner, "Product catalogue overview");
        Activity notes = followStartedActivity(planner);
        assertEquals(NotesPagerActivity.class, notes.getClass());
    }
}
