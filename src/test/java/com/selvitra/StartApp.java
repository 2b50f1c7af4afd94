package com.selvitra;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selvitra.ui.activity.UnifiedLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, as the README says: the stand-in server runs, the launcher activity
 * of the manifest starts from the package manager's launch intent, the main looper runs past the
 * splash delay, and the screen that comes up is printed (its activity and visible texts). With
 * -Dlogin=user:password it then logs in through that screen's flow, prints the landing screen,
 * and starts the launcher again to print the screen that the stored state leads to.
 *
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlogin=els.learner:Learner@123]
 */
@RunWith(StartApp.QuietRunner.class)
public class StartApp extends AppTest {

    /**
     * Robolectric's runner, whose set-up warnings (SDKs this Java can't run, which are not used)
     * stay out of the printout.
     */
    public static class QuietRunner extends RobolectricTestRunner {
        private static PrintStream err;

        public QuietRunner(Class<?> testClass) throws InitializationError {
            super(quiet(testClass));
            System.setErr(err);
        }

        private static Class<?> quiet(Class<?> testClass) {
            err = System.err;
            System.setErr(new PrintStream(OutputStream.nullOutputStream()));
            return testClass;
        }
    }

    private PrintStream out;

    @Test
    public void start() {
        out = System.out;
        // The app's own logging and stack traces stay out of the printout.
        PrintStream quiet = new PrintStream(OutputStream.nullOutputStream());
        PrintStream err = System.err;
        System.setOut(quiet);
        System.setErr(quiet);
        try {
            run(System.getProperty("login", ""));
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
    }

    private void run(String login) {
        out.println("Stand-in server: " + server.baseUrl());
        Activity screen = startFromLauncher("Start");
        if (login.isEmpty()) {
            return;
        }
        int colon = login.indexOf(':');
        String user = colon < 0 ? login : login.substring(0, colon);
        String password = colon < 0 ? "" : login.substring(colon + 1);
        Activity landing = logIn(screen, user, password);
        print("Log-in as " + user, landing);
        if (landing instanceof UnifiedLoginActivity) {
            return;
        }
        startFromLauncher("Second start (stored state)");
    }

    /** Launches the launcher activity as Android does and returns the screen its splash opens. */
    private Activity startFromLauncher(String title) {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = launchComponent(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity screen = shadowOf(splash).peekNextStartedActivity() != null ? followStartedActivity(splash) : splash;
        print(title + " (" + launch.getComponent().getClassName() + ")", screen);
        return screen;
    }

    /** Goes from the first screen to the log-in screen through its own links, then signs in. */
    private Activity logIn(Activity screen, String user, String password) {
        for (int step = 0; step < 3 && !(screen instanceof UnifiedLoginActivity); step++) {
            int link = firstShown(screen, R.id.tvLogin, R.id.skipButton);
            if (link == 0) {
                return screen;
            }
            tap(screen, link);
            screen = followStartedActivity(screen);
        }
        Activity login = screen;
        type(login, R.id.edtUserName, user);
        type(login, R.id.edtPassword, password);
        tap(login, R.id.btnSignIn);
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(login).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            settle(login, 200);
        }
        return shadowOf(login).peekNextStartedActivity() != null ? followStartedActivity(login) : login;
    }

    private static int firstShown(Activity screen, int... ids) {
        for (int id : ids) {
            if (screen.findViewById(id) != null && screen.findViewById(id).isShown()) {
                return id;
            }
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    private static Activity launchComponent(Intent intent) {
        try {
            return launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints the screen once its replies have come in (its texts stay the same for a while). */
    private void print(String title, Activity screen) {
        settle(screen, 1000);
        out.println("== " + title);
        out.println("Screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen)) {
            if (!text.trim().isEmpty()) {
                out.println("  " + text.trim().replace('\n', ' '));
            }
        }
    }

    private static void settle(Activity screen, long quietMillis) {
        long end = System.currentTimeMillis() + 10000;
        List<String> last = visibleTexts(screen);
        long since = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - since < quietMillis) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            List<String> now = visibleTexts(screen);
            if (!now.equals(last)) {
                last = now;
                since = System.currentTimeMillis();
            }
        }
    }
}
