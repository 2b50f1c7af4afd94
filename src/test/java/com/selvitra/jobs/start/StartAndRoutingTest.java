/*
 * Launches the splash with three kinds of intent and checks where it routes: a plain launcher
 * start, a push or a shared link for a signed-in user, and a push with no network. The main
 * looper's clock is moved forward by hand, so the splash's delays run only when the test idles it.
 * A sign-in earlier in a test leaves stored state that changes the splash's later choice.
 */
package com.selvitra.jobs.start;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.preboarding.ui.activity.PreBoardingHomeActivity;
import com.selvitra.ui.activity.AnnouncementCommentActivity;
import com.selvitra.ui.activity.SplashActivity;
import com.selvitra.ui.activity.StaticLandingScreenActivity;
import com.selvitra.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the app's start, the routing by the stored state, and pushed or linked content. */
public class StartAndRoutingTest extends StartJobTest {

    @Test
    public void launcherOpensTheCatalogueFirstAndTheLandingForASignedInUser() {
        Activity splash = launch(SplashActivity.class, launcherIntent());
        // 2900 ms of idling shows nothing started yet, and 200 ms more (3100 in all) is enough for
        // the next screen; together they bound the splash's delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull("the splash waits 3 s", shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Activity first = followStartedActivity(splash);
        // The splash finishes itself, so back does not return to it.
        assertTrue(splash.isFinishing());
        assertEquals(PreBoardingHomeActivity.class, first.getClass());
        waitForText(first, "Certificate courses");

        // After a log-in the stored state (DASHBOARD, app_type ELS) leads to the landing cards.
        signIn("els.learner", "Learner@123");
        // A second launcher start after the sign-in reads the stored state and opens the landing
        // cards instead of the catalogue.
        Activity next = startFromLauncher();
        assertEquals(StaticLandingScreenActivity.class, next.getClass());
    }

    @Test
    public void pushOrLinkOpensItsContentThroughTheRouter() {
        // Content is opened only for a signed-in user, so the log-in comes first.
        signIn("els.learner", "Learner@123");

        // The notification's intent, as MyFirebaseMessagingService builds it: a note (type 1).
        Intent push = new Intent(app(), SplashActivity.class);
        push.setAction(Intent.ACTION_MAIN);
        push.addCategory(Intent.CATEGORY_LAUNCHER);
        // The push is marked by these two extras; content 101 is a note on the test server.
        push.putExtra("is_notification", true);
        push.putExtra("content_id", "101");
        Activity splash = launch(SplashActivity.class, push);
        // A short idle lets the splash read the extras before the next start is polled for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Activity content = waitForNext(splash, "the pushed content");
        assertEquals(NotesPagerActivity.class, content.getClass());
        waitForText(content, "Product catalogue overview");

        // A link whose id (after the last '=') is a video post (type 2, which the splash's own
        // switch does not open) opens its comment screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sliq.selvitra.in/share?content_id=512"));
        // The view intent is made explicit for the splash, as the link's handler would receive it.
        link.setClass(app(), SplashActivity.class);
        Activity linkSplash = launch(SplashActivity.class, link);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Activity comments = waitForNext(linkSplash, "the linked post");
        // A post of type 2 goes past the splash's own switch to the comment screen.
        assertEquals(AnnouncementCommentActivity.class, comments.getClass());
        waitForText(comments, "A message from the leadership");
    }

    @Test
    public void pushWithoutNetworkStaysOnTheSplashWithAMessage() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent push = new Intent(app(), SplashActivity.class);
        push.putExtra("is_notification", true);
        push.putExtra("content_id", "101");
        Activity splash = launch(SplashActivity.class, push);
        // One second is enough for the splash to check the network and show its message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForText(splash, app().getString(R.string.error_network_not_available));
        // With no network nothing is started, so the user stays on the splash.
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
