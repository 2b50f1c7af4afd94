/*
 * Checks the two intro tutorials and the screens they lead to. The auto-swipe tutorial, opened
 * from the log-in screen's close button, turns its pages by itself and links to an about page,
 * sign-up and log-in. The manual tutorial is launched directly; it plays its intro video, whose
 * end moves on to log-in, and can also be skipped. Each started screen is taken off the queue as
 * it is followed, so the next check sees only the next start.
 */
package com.selvitra.jobs.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.selvitra.R;
import com.selvitra.ui.activity.SignUpActivity;
import com.selvitra.ui.activity.StaticTutorialActivity;
import com.selvitra.ui.activity.TutorialActivity;
import com.selvitra.ui.activity.UnifiedLoginActivity;
import com.selvitra.ui.activity.VideoPlayActivity;
import com.selvitra.ui.activity.WebviewActivity;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the intro tutorial (auto and manual swipe), its video, then log-in or sign-up. */
public class TutorialTest extends StartJobTest {

    @Test
    public void autoSwipeTutorialFromTheLoginCloseButtonLeadsToPagesSignUpAndLogin() {
        Activity login = loginScreen();
        // The close button on log-in opens the auto-swipe tutorial.
        tap(login, R.id.crossMV);
        Activity tutorial = followStartedActivity(login);
        assertEquals(StaticTutorialActivity.class, tutorial.getClass());
        assertTrue(visibleTexts(tutorial).contains(app().getString(R.string.intro_one_header)));
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        // No swipe is made; the pager reaching page 1 shows the automatic turn.
        waitUntil("the next page by itself", () -> pager.getCurrentItem() == 1);

        tap(tutorial, R.id.about);
        // The about page is not launched; only its class name and URL extra are checked.
        Intent about = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("https://sliq.selvitra.in/AboutUs/about", about.getStringExtra("web_url"));

        // The tutorial stays open after sign-up starts, so the same screen's skip button is tapped
        // next.
        tap(tutorial, R.id.txvSignup);
        assertEquals(SignUpActivity.class, followStartedActivity(tutorial).getClass());
        tap(tutorial, R.id.skipButton);
        assertEquals(UnifiedLoginActivity.class, followStartedActivity(tutorial).getClass());
    }

    @Test
    public void manualTutorialPlaysTheIntroVideoThenOpensLogin() {
        // SplashActivity starts it with a plain intent when only the manual-swipe flag is set.
        Activity tutorial = launch(TutorialActivity.class, new Intent(app(), TutorialActivity.class));
        assertTrue(visibleTexts(tutorial).contains(app().getString(R.string.intro_one_header)));
        // Only one page shows the play button, and visiblePlayButton finds it among the pager's
        // laid-out pages.
        visiblePlayButton(tutorial.findViewById(R.id.viewPager)).performClick();
        Intent play = shadowOf(tutorial).peekNextStartedActivity();
        ArrayList<String> videos = play.getStringArrayListExtra("video_data");
        // The player is given a list of exactly one video.
        assertEquals(1, videos.size());
        Activity player = followStartedActivity(tutorial);
        assertEquals(VideoPlayActivity.class, player.getClass());

        // The only video ends: the player goes on to log-in.
        VideoView video = player.findViewById(R.id.video_view);
        // Nothing really plays, so the completion listener is called by hand, with a null player,
        // to end the video.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
        // With no further video the player finishes and opens log-in.
        assertEquals(UnifiedLoginActivity.class, followStartedActivity(player).getClass());

        tap(tutorial, R.id.skipButton);
        // Skip closes the tutorial as well as opening log-in.
        assertTrue(tutorial.isFinishing());
        assertEquals(UnifiedLoginActivity.class, followStartedActivity(tutorial).getClass());
    }

    /**
     * Returns the first laid-out page whose play button is visible; every page must hold that
     * button, or the lookup returns null and the visibility check throws, and no visible button
     * gives an AssertionError.
     */
    private static View visiblePlayButton(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.imgPlayVideo);
            if (button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        throw new AssertionError("no page shows the video button");
    }
}
