package com.selvitra.jobs.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.selvitra.AppTest;
import com.selvitra.R;
import com.selvitra.ui.activity.SplashActivity;
import com.selvitra.ui.activity.UnifiedLoginActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the start, log-in and log-out jobs' tests: the launcher start, gestures, dialogs and
 * messages as a user sees them.
 */
public abstract class StartJobTest extends AppTest {

    /** The intent the home screen sends to start the app (the manifest's launcher entry). */
    static Intent launcherIntent() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        return launch;
    }

    /** Starts the app from the launcher and returns the screen the splash opens after its delay. */
    static Activity startFromLauncher() {
        Activity splash = launch(SplashActivity.class, launcherIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return followStartedActivity(splash);
    }

    /** Types the user name and password on the log-in screen and taps Sign in. */
    static void submitLogin(Activity login, String user, String password) {
        type(login, R.id.edtUserName, user);
        type(login, R.id.edtPassword, password);
        tap(login, R.id.btnSignIn);
    }

    /** Waits until the activity has started another one, then launches that one. */
    static Activity waitForNext(Activity from, String what) {
        waitUntil(what, () -> shadowOf(from).peekNextStartedActivity() != null);
        return followStartedActivity(from);
    }

    /** Fills the sign-up form as a user types it. */
    static void fillSignUp(Activity signUp, String name, String user, String email, String mobile, String password) {
        type(signUp, R.id.edtName, name);
        type(signUp, R.id.edtUserName, user);
        type(signUp, R.id.edtEmail, email);
        type(signUp, R.id.edtMobileNumber, mobile);
        type(signUp, R.id.edtPassword, password);
    }

    /**
     * Creates a new account through the sign-up screen (a swipe up on the log-in screen), so that
     * a test may change its password or sessions without touching the seeded users; returns its
     * user name.
     */
    static String newAccount(String password) {
        long n = System.nanoTime() % 1000000000L;
        String user = "new" + n;
        Activity login = loginScreen();
        swipe(login.findViewById(R.id.footer_view), -300);
        Activity signUp = followStartedActivity(login);
        fillSignUp(signUp, "Nila Rao", user, user + "@mail.com", String.format("7%09d", n), password);
        tap(signUp, R.id.lnrsubmit);
        waitUntil("the sign-up reply", () -> shadowOf(signUp).peekNextStartedActivity() != null);
        // The screens this opened are not followed; the test goes on from a fresh screen.
        while (shadowOf(signUp).getNextStartedActivity() != null) {
            continue;
        }
        return user;
    }

    static Activity loginScreen() {
        return launch(UnifiedLoginActivity.class);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the snackbar (or any text) the screen shows, once it shows it. */
    static void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> visibleTexts(activity).contains(text));
    }

    /** A vertical fling across the view, as a finger swipes (dy < 0 is up). */
    static void swipe(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = 100, y = 400;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alert dialog shown last, with its message. */
    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    static String dialogMessage(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a button of an alert dialog: android.R.id.button1 positive, button2 negative. */
    static void tapDialogButton(Dialog dialog, int which) {
        ((Button) dialog.findViewById(which)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog fragment the screen shows under its class name. */
    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T dialogFragment(Activity activity, Class<T> cls) {
        return (T) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
    }
}
