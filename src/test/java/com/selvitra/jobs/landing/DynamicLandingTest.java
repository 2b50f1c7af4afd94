/*
 * Robolectric tests that start from the dynamic landing screen, obtained through the inherited
 * dynamicLanding helper, and tap its tiles, carousels, banners, bottom tabs and toolbar menu. Each
 * tap is checked either by the class name or URI of the intent it started, or by following that
 * intent and inspecting the dashboard section it opened. interestIcon reads the drawable resource
 * of the first recommended training's interest icon, and dashboardTab returns which pager tab the
 * course dashboard opened on. Further tests cover a relaunch while offline and a launch with a
 * token the server rejects; both log-out and session expiry must leave the stored token empty.
 */
package com.selvitra.jobs.landing;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Menu;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvitra.R;
import com.selvitra.ui.activity.DynamicLandingScreenActivity;

import com.base.persistence.PreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DynamicLandingTest extends LandingScreens {

    /**
     * getCreatedFromResId returns the resource id the drawable was inflated from, so the icon
     * state can be compared with R.drawable constants instead of pixels.
     */
    private static int interestIcon(Activity landing) {
        RecyclerView recommended = landing.findViewById(R.id.recomendedtrainigItemRV);
        ImageView icon = row(recommended, 0).findViewById(R.id.imgInterest);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The tab that the dashboard's section (announcements, trainings, events) opened on. */
    static int dashboardTab(Activity dashboard) {
        // Asserts the course dashboard class first, so a wrong section fails here instead of on a
        // missing viewpager.
        Fragment section = ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        assertEquals(app.course.DashboardFragment.class, section.getClass());
        // Tab 0 is announcements and tab 1 is trainings, as the callers below expect.
        return ((ViewPager) section.getView().findViewById(R.id.viewpager)).getCurrentItem();
    }

    @Test
    public void tilesTrainingsCarouselAndInterestOpenTheirScreens() {
        Activity landing = dynamicLanding();

        // A tile opens its section of the dashboard: "Trainings" is the trainings tab.
        tapText(landing, "Trainings");
        Activity section = followStartedActivity(landing);
        assertEquals(1, dashboardTab(section));
        // The course title only appears after the trainings tab has loaded its list, hence the
        // wait.
        waitUntil("the trainings tab", () -> shown(section, "Product Foundations - PF Batch Dec 2026"));

        // The "my trainings" carousel opens the course.
        tapText(landing, "PF Batch Dec 2026");
        // The landing is still the activity that started the course detail, so the same landing is
        // followed again.
        Activity detail = followStartedActivity(landing);
        assertEquals("CourseDetailActivity", detail.getClass().getSimpleName());

        // "Interested" in a recommended training turns the icon orange, and the server keeps it.
        assertEquals(R.drawable.ic_interested_white, interestIcon(landing));
        // Only the first recommended row is tapped, and interestIcon reads that same row.
        row(landing.findViewById(R.id.recomendedtrainigItemRV), 0).findViewById(R.id.imgInterest).performClick();
        waitUntil("the interest reply", () -> interestIcon(landing) == R.drawable.ic_interested_orange);
        // A new landing instance reloads the recommendations from the server, so the orange icon
        // there shows the interest was stored remotely, not just toggled locally.
        Activity again = launch(DynamicLandingScreenActivity.class);
        waitUntil("the recommended trainings", () -> shown(again, "Customer Service Excellence"));
        assertEquals(R.drawable.ic_interested_orange, interestIcon(again));
    }

    @Test
    public void bannersAnalyticsAnnouncementsAndBottomTabs() {
        Activity landing = dynamicLanding();
        String base = app().getString(R.string.base_api_url);

        // A banner with a content id opens that content; one with a page opens the page.
        waitUntil("the banners", () -> shown(landing, "Start with the product catalogue"));
        tapText(landing, "Start with the product catalogue");
        waitUntil("the banner's content", () -> shadowOf(landing).peekNextStartedActivity() != null);
        // This banner carries a content id, so it opens the notes pager instead of a web page.
        assertEquals("com.selvitra.contentviewer.activity.NotesPagerActivity", className(started(landing)));
        // The second banner is tapped inside its own row, so the text lookup cannot match another
        // view on the screen.
        tapText(row(landing.findViewById(R.id.bannerItemRV), 1), "Town hall on 8 January");
        Intent page = started(landing);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(base + "AboutUs/about", page.getDataString());

        // The analytics card and the announcement button open their dashboard sections.
        assertTrue(shown(landing, "0.83 hrs"));
        tapText(landing, "My Analytics");
        Activity analytics = followStartedActivity(landing);
        // The analytics section loads its own figures after starting, hence the wait before
        // checking its text.
        waitUntil("the analytics section", () -> shown(analytics, "1 hrs"));
        landing.findViewById(R.id.fabAnnouncement).performClick();
        // The announcement button opens the course dashboard on tab 0.
        assertEquals(0, dashboardTab(followStartedActivity(landing)));

        // The bottom tabs come from getVaTabs: search, trainings and profile.
        assertEquals(4, texts(landing.findViewById(R.id.bottumTab)).size());
        tapText(landing.findViewById(R.id.bottumTab), "Search");
        assertEquals("com.selvitra.ui.activity.SearchScreenActivity", className(started(landing)));
        tapText(landing.findViewById(R.id.bottumTab), "Trainings");
        Activity trainings = followStartedActivity(landing);
        assertEquals(1, dashboardTab(trainings));
        // The dashboard shows the same tabs: "Home" goes back to the landing.
        waitUntil("the dashboard's tabs", () -> shown(trainings.findViewById(R.id.bottumTab), "Home"));
        tapText(trainings.findViewById(R.id.bottumTab), "Home");
        // "Home" on the dashboard starts the dynamic landing activity again rather than only
        // finishing the dashboard.
        assertEquals(DynamicLandingScreenActivity.class.getName(), className(started(trainings)));
        tapText(landing.findViewById(R.id.bottumTab), "Profile");
        assertEquals("com.selvitra.ui.activity.EditProfileActivity", className(started(landing)));
    }

    @Test
    public void toolbarMenuOpensEachPageAndLogsOut() {
        Activity landing = dynamicLanding();
        String base = app().getString(R.string.base_api_url);
        // The options menu is read from the shadow after the activity has been set up.
        Menu menu = shadowOf(landing).getOptionsMenu();

        // The message and notification items are tapped through their action views, while the
        // remaining items go through clickMenuItem.
        menu.findItem(R.id.message_count_item).getActionView().performClick();
        assertEquals("com.selvitra.message.activity.MessageListActivity", className(started(landing)));
        menu.findItem(R.id.notifi_count_item).getActionView().performClick();
        assertEquals("com.selvitra.notification.activity.NotificationListActivity", className(started(landing)));
        shadowOf(landing).clickMenuItem(R.id.mIvisits);
        assertEquals("com.selvitra.ui.activity.VisitsActivity", className(started(landing)));
        shadowOf(landing).clickMenuItem(R.id.support);
        assertEquals("com.selvitra.ui.activity.SupportActivity", className(started(landing)));
        shadowOf(landing).clickMenuItem(R.id.about_us);
        assertEquals(base + "AboutUs/about", started(landing).getDataString());
        shadowOf(landing).clickMenuItem(R.id.help);
        assertEquals(base + "AboutUs/help", started(landing).getDataString());
        shadowOf(landing).clickMenuItem(R.id.edit_profile);
        assertEquals("com.selvitra.ui.activity.EditProfileActivity", className(started(landing)));

        // Log-out asks first, then the server ends the session and the log-in screen opens.
        shadowOf(landing).clickMenuItem(R.id.logout);
        confirm();
        waitUntil("the log-out reply", () -> shadowOf(landing).peekNextStartedActivity() != null);
        assertEquals("com.selvitra.ui.activity.UnifiedLoginActivity", className(started(landing)));
        // After log-out the stored token must read as an empty string.
        assertEquals("", PreferenceStore.getInstance(app()).getString("token"));
    }

    @Test
    public void offlineLandingOffersTheOfflineLibrary() {
        // Only the signed-in state this leaves behind is used; the activity it returns is not
        // used.
        dynamicLanding();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next launch start offline, so it has to be set before
        // launch.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity landing = launch(DynamicLandingScreenActivity.class);
        assertTrue(shown(landing, "You are offline."));
        // The online content must not be shown in the offline state.
        assertFalse(shown(landing, "Bright Idea"));
        tapText(landing, "Retry");
        // While the network is still null, Retry only shows this snackbar and stays offline.
        assertEquals("You still seems to be Offline", snackbarText(landing));
        tapText(landing, "Open offline library");
        Activity library = followStartedActivity(landing);
        Fragment section = ((FragmentActivity) library).getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        // The offline library is a dashboard section, found in frameContainer like the other
        // sections.
        assertEquals("OfflineLibraryFragment", section.getClass().getSimpleName());
    }

    @Test
    public void anEndedSessionSendsTheUserToLogIn() {
        dynamicLanding();
        // The landing is launched with this stored token, and the test expects the session-ended
        // path.
        PreferenceStore.getInstance(app()).save("token", "ended-session");
        Activity landing = launch(DynamicLandingScreenActivity.class);
        waitUntil("the session-ended reply", () -> shadowOf(landing).peekNextStartedActivity() != null);
        assertEquals("com.selvitra.ui.activity.UnifiedLoginActivity", className(started(landing)));
        assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
        // Session expiry clears the token just like an explicit log-out.
        assertEquals("", PreferenceStore.getInstance(app()).getString("token"));
    }
}
