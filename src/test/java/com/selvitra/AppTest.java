package com.selvitra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs on the address of R.string.base_api_url, the
 * app starts fresh for each test, and helpers drive screens as a user does and wait for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    /**
     * Requests that a test leaves in flight are cancelled as it ends, so that none of their replies
     * reaches the next test's screens (a late code 108 would sign its user out), nor its set-up.
     */
    @After
    public void cancelRequestsInFlight() throws Exception {
        com.android.volley.RequestQueue previous = requestQueue();
        if (previous != null) {
            previous.cancelAll(request -> true);
            previous.stop();
        }
    }

    private static com.android.volley.RequestQueue requestQueue() throws Exception {
        Field queue = Class.forName("com.base.network.NetworkEngine").getDeclaredField("requestQueue");
        queue.setAccessible(true);
        return (com.android.volley.RequestQueue) queue.get(null);
    }

    /**
     * Waits until every request sent so far has had its reply delivered, as a user waits for a
     * screen to load before the next step.
     */
    protected static void waitForReplies(String what) {
        waitUntil(what, () -> {
            try {
                com.android.volley.RequestQueue queue = requestQueue();
                Field current = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
                current.setAccessible(true);
                return queue == null || ((java.util.Set<?>) current.get(queue)).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Before
    public void startAppAndServer() throws Exception {
        // A fresh stand-in for each test, with the seeded data, where the app's one server setting
        // points.
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(Uri.parse(app().getString(R.string.base_api_url)).getPort());
        // The app's singletons hold the previous test's context; each test starts from a new app.
        reset("com.base.persistence.PreferenceStore", "instance");
        reset("app.session.SessionManager", "instance");
        reset("com.selvitra.database.TEDatabase", "instance");
        reset("com.base.network.NetworkEngine", "requestQueue");
        reset("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance");
        // The message bars' manager would still hold the previous test's shown bar (its timeout
        // went with the old main looper), and queue this test's first bar behind it.
        reset("com.google.android.material.snackbar.SnackbarManager", "snackbarManager");
    }

    /** Adds a record to the stand-in server's store and returns it with its new id. */
    protected static JsonObject insert(String list, JsonObject o) {
        try {
            Object store = server.getStore();
            Method insert = store.getClass().getDeclaredMethod("insert", String.class, JsonObject.class);
            insert.setAccessible(true);
            synchronized (store) {
                return (JsonObject) insert.invoke(store, list, o);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void reset(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Waits for a reply while the app's clock moves on, so that delayed tasks run too. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    /** Starts an activity with the intent its caller builds, as Android does. */
    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    /** The activity that the app started last, launched as Android would launch it. */
    protected static Activity followStartedActivity(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the clock run until the message bar with this text has gone. A bar asked for while
     * another shows is held only weakly, so the next check waits for the last bar to go.
     */
    protected static void waitForBarToGo(Activity activity, String text) {
        waitUntil("\"" + text + "\" to go from " + activity.getClass().getSimpleName(), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return !visibleTexts(activity).contains(text);
        });
    }

    /** The texts that the screen shows now. */
    protected static List<String> visibleTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that a view and its visible children show. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Signs in through the app's log-in screen as a user does, and returns the screen that the
     * log-in opens.
     */
    protected static Activity signIn(String userName, String password) {
        Activity login = launch(com.selvitra.ui.activity.UnifiedLoginActivity.class);
        type(login, R.id.edtUserName, userName);
        type(login, R.id.edtPassword, password);
        // Screens started before this log-in are not its landing.
        while (shadowOf(login).getNextStartedActivity() != null) {
            continue;
        }
        tap(login, R.id.btnSignIn);
        waitUntil("the log-in reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        return followStartedActivity(login);
    }

    /** The shown text view with exactly this text, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
