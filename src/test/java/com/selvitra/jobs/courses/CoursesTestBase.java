package com.selvitra.jobs.courses;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvitra.AppTest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the course tests: tap what shows a text, as a user taps a row or a card. */
abstract class CoursesTestBase extends AppTest {

    /**
     * Logs in through the log-in screen and opens the dashboard as the static landing's cards
     * open it (LMS and ULS users land there).
     */
    static Activity openDashboard(String user, String password) {
        Activity login = launch(com.selvitra.ui.activity.UnifiedLoginActivity.class);
        type(login, com.selvitra.R.id.edtUserName, user);
        type(login, com.selvitra.R.id.edtPassword, password);
        tap(login, com.selvitra.R.id.btnSignIn);
        waitUntil("the log-in reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        android.content.Intent card = new android.content.Intent(login, com.selvitra.ui.activity.DashboardActivity.class);
        card.putExtra("static_landing_enum", com.selvitra.ui.activity.StaticLandingScreenActivity.StaticLandingEnum.TRAINING);
        card.putExtra("is_from_landing", Boolean.TRUE);
        return launch(com.selvitra.ui.activity.DashboardActivity.class, card);
    }

    /** Like followStartedActivity, but keeps the controller so that the test can close the screen. */
    static org.robolectric.android.controller.ActivityController<? extends Activity> followStarted(Activity from) {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<? extends Activity> c = org.robolectric.Robolectric.buildActivity(cls, next);
            c.setup();
            shadowOf(Looper.getMainLooper()).idle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the IntentService that the screen started last, as Android would. */
    static void runStartedService(Activity from, Class<? extends android.app.IntentService> cls) {
        android.content.Intent started = shadowOf(from).getNextStartedService();
        while (started != null && !started.getComponent().getClassName().equals(cls.getName())) {
            started = shadowOf(from).getNextStartedService();
        }
        if (started == null) {
            fail(from.getClass().getSimpleName() + " started no " + cls.getSimpleName());
        }
        org.robolectric.Robolectric.buildIntentService(cls, started).create().handleIntent();
    }

    /** Waits for a reply while the app's clock moves on, so that delayed tasks run too. */
    static void await(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("Timed out waiting for " + what);
    }

    /** Taps the first clickable view that holds a text view showing exactly this text. */
    static void tapText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) {
            fail("No \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + visibleTexts(activity));
        }
        View v = found;
        while (v != null && !v.hasOnClickListeners() && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            fail("Nothing clickable holds \"" + text + "\"");
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return visibleTexts(activity).contains(text);
    }
}
