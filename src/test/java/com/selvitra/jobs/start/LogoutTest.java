package com.selvitra.jobs.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.base.persistence.PreferenceStore;
import com.google.android.material.navigation.NavigationView;
import com.selvitra.R;
import com.selvitra.preboarding.ui.activity.PreBoardingHomeActivity;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.activity.DynamicLandingScreenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: log out from the menu or the drawer, and the forced sign-out on code 108. */
public class LogoutTest extends StartJobTest {

    @Test
    public void menuLogOutClearsTheStoredSessionAndOpensLogIn() {
        Activity landing = signIn("els.learner", "Learner@123");
        // The landing's own requests are answered first; one that the server took after the
        // log-out would end the session with code 108 and its own message.
        waitForReplies("the landing's replies");
        shadowOf(landing).clickMenuItem(R.id.logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.alert_logout), dialogMessage(confirm));
        tapDialogButton(confirm, android.R.id.button1);
        Intent login = PasswordTest.waitForLogout(landing, "the log-out reply");
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Logged out Successfully!", toast());
        assertEquals("", PreferenceStore.getInstance(app()).getString("token"));
        assertEquals("", PreferenceStore.getInstance(app()).getString("user_name"));
        // The next start knows no session: it opens the catalogue, not the landing.
        assertEquals(PreBoardingHomeActivity.class, startFromLauncher().getClass());
    }

    @Test
    public void drawerLogOutSignsOutToo() {
        signIn("els.learner", "Learner@123");
        // SplashActivity opens the dashboard hub with a plain intent when no landing flag is set.
        DashboardActivity dashboard = launch(DashboardActivity.class, new Intent(app(), DashboardActivity.class));
        NavigationView drawer = dashboard.findViewById(R.id.navigation_view);
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.item_log_out));
        tapDialogButton(ShadowDialog.getLatestDialog(), android.R.id.button1);
        PasswordTest.waitForLogout(dashboard, "the log-out reply");
        assertEquals("", PreferenceStore.getInstance(app()).getString("token"));
    }

    @Test
    public void replyWithCode108SignsOutWithItsMessage() {
        signIn("els.learner", "Learner@123");
        // The session ended on the server (the token no longer valid): the next screen's request
        // gets code 108.
        PreferenceStore.getInstance(app()).putString("token", "ended-session");
        Activity landing = launch(DynamicLandingScreenActivity.class, new Intent(app(), DynamicLandingScreenActivity.class));
        Intent login = PasswordTest.waitForLogout(landing, "the code 108 reply");
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("Your session has expired. Please log in again.", toast());
        assertEquals("", PreferenceStore.getInstance(app()).getString("token"));
    }
}
