package com.selvitra.jobs.courses;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.selvitra.AppTest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the course tests: tap what shows a text, as a user taps a row or a card. */
abstract class CoursesTestBase extends AppTest {

    /**
     * Library singletons outlive the test's app: the file provider keeps the previous test's
     * storage folders, the local broadcast manager its pending broadcasts.
     */
    @org.junit.Before
    public void forgetLibrarySingletons() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    /**
     * Logs in through the log-in screen and opens the dashboard as the static landing's cards
     * open it (LMS and ULS users land there).
     */
    /** Opens the LMS course "Data Analytics with Python", its MODULES tab and the contents of "Python basics". */
    static Activity openLmsContentList(String learner) {
        Activity dashboard = openDashboard(learner, "Learner@123");
        await("my courses", () -> shows(dashboard, "Data Analytics with Python - DAP Batch 7"));
        tapText(dashboard, "Data Analytics with Python - DAP Batch 7");
        Activity detail = followStartedActivity(dashboard);
        tapText(detail, "MODULES");
        await("the modules", () -> shows(detail, "Python basics"));
        tapText(detail, "Python basics");
        await("the content list", () -> shadowOf(detail).peekNextStartedActivity() != null);
        return followStartedActivity(detail);
    }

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

    /** Waits until the app starts the given service, and returns the intent it was started with. */
    static android.content.Intent startedService(Class<?> cls) {
        android.content.Intent[] found = new android.content.Intent[1];
        await(cls.getSimpleName() + " to start", () -> {
            android.content.Intent next;
            while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs an IntentService's work on a worker thread, as Android does (Room refuses the main one). */
    static void handleOnWorker(android.app.IntentService service, android.content.Intent intent) {
        try {
            java.lang.reflect.Method work = service.getClass().getDeclaredMethod("onHandleIntent", android.content.Intent.class);
            work.setAccessible(true);
            Thread worker = new Thread(() -> {
                try {
                    work.invoke(service, intent);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            worker.start();
            worker.join();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the IntentService that the app started, as Android would. */
    static void runStartedService(Class<? extends android.app.IntentService> cls) {
        org.robolectric.Robolectric.buildIntentService(cls, startedService(cls)).create().handleIntent();
    }

    /**
     * Plays Android's download service: fetches each download the app queued from the stand-in
     * into the file the app chose, marks it successful and announces its completion.
     */
    static void completeDownloads() {
        android.app.DownloadManager dm = (android.app.DownloadManager) app().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager shadow = shadowOf(dm);
        for (long id = 0; id < shadow.getRequestCount(); id++) {
            android.app.DownloadManager.Request request = shadow.getRequest(id);
            org.robolectric.shadows.ShadowDownloadManager.ShadowRequest r = shadowOf(request);
            if (r.getStatus() == android.app.DownloadManager.STATUS_SUCCESSFUL) {
                continue;
            }
            java.io.File target = new java.io.File(r.getDestination().getPath());
            target.getParentFile().mkdirs();
            try (java.io.InputStream in = new java.net.URL(r.getUri().toString()).openStream()) {
                java.nio.file.Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            r.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
            app().sendBroadcast(new android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static android.net.NetworkInfo network;

    /** Takes the device off the network, as airplane mode does. */
    static void goOffline() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Brings the network back after goOffline. */
    static void goOnline() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network);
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

    static boolean shows(Activity activity, String text) {
        return visibleTexts(activity).contains(text);
    }
}
