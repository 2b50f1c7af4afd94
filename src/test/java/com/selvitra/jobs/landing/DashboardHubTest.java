/*
 * Robolectric tests that check which fragment the dashboard puts in its frameContainer, reached
 * from the static landing cards, from sign-in and by direct launch. section reads that fragment.
 * card taps one landing row, follows the activity it started and returns that activity's section,
 * so card positions 0 to 4 can be checked one by one. The other tests cover the account page, the
 * drawer header and items, the two-press back exit, and the confirmed log-out that opens the login
 * screen. Each of the three tests signs in first through the helpers inherited from
 * LandingScreens.
 */
package com.selvitra.jobs.landing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.activity.SplashActivity;
import com.selvitra.ui.activity.StaticLandingScreenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardHubTest extends LandingScreens {

    /**
     * Looks the fragment up by container id rather than by tag, so any fragment the activity swaps
     * into frameContainer is returned. The result is null if nothing has been committed there yet.
     */
    private static Fragment section(Activity dashboard) {
        return ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    /** Opens the static landing card at the position and returns the section the dashboard shows. */
    private static Fragment card(Activity landing, int position) {
        // The click goes to the row view at that adapter position. The landing activity itself
        // stays open, so card can be called again on the same landing for the next position.
        row(landing.findViewById(R.id.recyclerView), position).performClick();
        return section(followStartedActivity(landing));
    }

    @Test
    public void staticLandingCardsOpenTheirDashboardSections() {
        signIn("els.learner", "Learner@123");
        // A returning user starts on the static landing cards.
        Activity splash = launch(SplashActivity.class);
        // Advances the main looper's clock by four seconds so delayed work posted by the splash
        // runs before its started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity landing = followStartedActivity(splash);
        assertEquals(StaticLandingScreenActivity.class, landing.getClass());

        // Some sections are checked by simple class name and others by class literal; both forms
        // compare the fragment actually placed in frameContainer.
        assertEquals("AnnouncementTypeFragment", card(landing, 0).getClass().getSimpleName());
        Fragment trainings = card(landing, 1);
        assertEquals(app.course.DashboardFragment.class, trainings.getClass());
        // Tab index 1 of the course dashboard's pager is the trainings tab; the dynamic landing
        // test relies on the same index.
        assertEquals(1, ((ViewPager) trainings.getView().findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("CertificateRankingsFragment", card(landing, 2).getClass().getSimpleName());
        Fragment library = card(landing, 3);
        // The library card is recognised by the enum passed in the fragment's arguments under
        // static_landing_enum, not by its class.
        assertEquals(StaticLandingScreenActivity.StaticLandingEnum.LIBRARY, library.getArguments().get("static_landing_enum"));
        assertEquals("CommunicationsFragment", card(landing, 4).getClass().getSimpleName());
    }

    @Test
    public void dashboardShowsTheSectionOfTheAppTypeAndTheAccountPage() {
        // Here signIn's returned activity is used: for this account it must already be the static
        // landing screen.
        Activity lms = signIn("lms.learner", "Learner@123");
        assertEquals(StaticLandingScreenActivity.class, lms.getClass());
        // launchCard clicks row 1 and hands back the same landing, so followStartedActivity reads
        // what that click started.
        Activity dashboard = followStartedActivity(launchCard(lms));
        assertEquals(app.dashboard.courses.DashboardFragment.class, section(dashboard).getClass());
        // waitUntil polls with the given label until the condition holds, because the course list
        // arrives asynchronously.
        waitUntil("the LMS dashboard", () -> shown(dashboard, "MY COURSES"));

        // The account page (LMS and ULS only) shows the user and leads to the profile.
        shadowOf(dashboard).clickMenuItem(R.id.account_item);
        Activity account = followStartedActivity(dashboard);
        assertTrue(shown(account, "Rahul"));
        assertTrue(shown(account, "rahul.nair@example.com"));
        tapText(account, "Edit Profile");
        // Only the class name of the started intent is compared, so the profile screen is never
        // actually launched.
        assertEquals("com.selvitra.ui.activity.EditProfileActivity", className(started(account)));

        Activity uls = signIn("uls.learner", "Learner@123");
        Activity ulsDashboard = followStartedActivity(launchCard(uls));
        // The ULS account gets a different dashboard fragment in the same container than the LMS
        // account above.
        assertEquals("UlsDashboardFragment", section(ulsDashboard).getClass().getSimpleName());
        waitUntil("the ULS programme", () -> shown(ulsDashboard, "B.Tech Computer Science - 2026-2030"));
    }

    /**
     * Always clicks row 1 whatever the account; the section that opens depends on the signed-in
     * app type, not on the row.
     */
    private static Activity launchCard(Activity landing) {
        row(landing.findViewById(R.id.recyclerView), 1).performClick();
        return landing;
    }

    @Test
    public void drawerHeaderItemsLogoutAndBackToExit() {
        signIn("els.learner", "Learner@123");
        // The dashboard as Splash starts it when no landing screen is set.
        Activity dashboard = launch(DashboardActivity.class, new Intent(app(), DashboardActivity.class));
        NavigationView drawer = dashboard.findViewById(R.id.navigation_view);
        assertTrue(shown(drawer.getHeaderView(0), "Asha"));
        assertTrue(shown(drawer.getHeaderView(0), "asha.rao@example.com"));
        assertEquals(app.course.DashboardFragment.class, section(dashboard).getClass());

        // Another section, then "Trainings" goes back home to the dashboard's tabs.
        drawer.getMenu().performIdentifierAction(R.id.item_certificates, 0);
        // Runs what the menu action posted to the main looper, so the fragment swap is committed
        // before the section is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CertificatesFragment", section(dashboard).getClass().getSimpleName());
        drawer.getMenu().performIdentifierAction(R.id.item_trainings, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.course.DashboardFragment.class, section(dashboard).getClass());

        drawer.getMenu().performIdentifierAction(R.id.item_profile, 0);
        assertEquals("com.selvitra.ui.activity.EditProfileActivity", className(started(dashboard)));

        // Back on the home section asks for a second press before leaving.
        dashboard.onBackPressed();
        // The first back press on the home section only shows the toast and leaves the activity
        // running.
        assertEquals(app().getString(R.string.press_back_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        // A second press right after the first finishes the activity.
        assertTrue(dashboard.isFinishing());

        // Log-out from the drawer asks first, then ends the session on the server.
        Activity again = launch(DashboardActivity.class, new Intent(app(), DashboardActivity.class));
        ((NavigationView) again.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.item_log_out, 0);
        // Accepts the confirmation dialog; without it no log-out request is made and nothing is
        // started.
        confirm();
        // Waits for a pending started activity, which only appears once the server's log-out reply
        // has been handled.
        waitUntil("the log-out reply", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("com.selvitra.ui.activity.UnifiedLoginActivity", className(started(again)));
    }
}
