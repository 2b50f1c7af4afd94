package com.selvitra.jobs.learning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.AppTest;
import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.activity.StaticLandingScreenActivity;
import com.selvitra.ui.activity.UnifiedLoginActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the course-section job tests: the learner reaches a course section from the course
 * card's shortcut on the LMS dashboard, as the app joins it.
 */
@Config(qualifiers = "h2000dp") // a tall screen: the lists lay out all their rows
abstract class CourseJobTest extends AppTest {

    /** These jobs change the stand-in's data (attempts, uploads, attendance): each test starts from the seed. */
    @Before
    public void freshServer() throws Exception {
        int port = server.getPort();
        server.stop();
        server = StubServer.start(port);
    }

    /** Lets the main looper's clock move on, so delayed posts (page init, timers) run. */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for a reply while the clock moves on in small steps. */
    static void waitFor(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            pass(50);
            return condition.getAsBoolean();
        });
    }

    static boolean shows(Activity activity, String text) {
        return visibleTexts(activity).contains(text);
    }

    static boolean showsPart(Activity activity, String part) {
        for (String text : visibleTexts(activity)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    static final String DATA_ANALYTICS = "Data Analytics with Python - DAP Batch 7";
    static final String DATA_CLEANING = "Data Cleaning Lab - DCL Batch 1";

    static Activity openCourseSection(int shortcutId) {
        return openCourseSection("lms.learner", DATA_ANALYTICS, shortcutId);
    }

    /**
     * Signs in as an LMS learner and taps the shortcut (R.id.rltAssessments …) on the card of the
     * course with that title, which opens CourseDetailActivity on that section.
     */
    static Activity openCourseSection(String learner, String courseCard, int shortcutId) {
        Activity login = launch(UnifiedLoginActivity.class);
        type(login, R.id.edtUserName, learner);
        type(login, R.id.edtPassword, "Learner@123");
        tap(login, R.id.btnSignIn);
        waitUntil("the log-in reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        // The log-in opens the static landing screen; its Trainings card starts the dashboard so.
        Intent trainings = new Intent(app(), DashboardActivity.class);
        trainings.putExtra("static_landing_enum", StaticLandingScreenActivity.StaticLandingEnum.TRAINING);
        trainings.putExtra("is_from_landing", Boolean.TRUE);
        Activity dashboard = launch(DashboardActivity.class, trainings);
        waitFor("the course card", () -> shows(dashboard, courseCard));
        View card = viewShowing(dashboard, courseCard);
        while (card.findViewById(shortcutId) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(shortcutId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return followStartedActivity(dashboard);
    }

    /** The dialog of that type that shows now (the loading dialog may show over it). */
    static <T extends Dialog> T shownDialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    /** The intent of the service of that class that the app started last, or null. */
    static Intent lastStartedService(Class<?> service) {
        Intent last = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (sent.getComponent() != null && sent.getComponent().getClassName().equals(service.getName())) {
                last = sent;
            }
        }
        return last;
    }

    /** The view on screen that shows the text. */
    static View viewShowing(Activity activity, String text) {
        View view = findShown(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        return view;
    }

    /** Taps the list row (or button) that shows the text, as a user does. */
    static void tapText(Activity activity, String text) {
        View view = viewShowing(activity, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    static View rowOf(Activity activity, String text) {
        View view = viewShowing(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View findShown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
