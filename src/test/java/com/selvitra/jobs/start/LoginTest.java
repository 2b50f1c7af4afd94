/*
 * Tests of logging in through UnifiedLoginActivity and LoginPasswordOTPActivity against the test
 * server. A good log-in stores the session in PreferenceStore and opens the landing screen. Blank
 * fields, a wrong password and no network each give their own message and start nothing. A
 * different registration_id brings the force-logout prompt. An installed versionCode below the
 * server's minimum brings the update dialog. An OTP sent to the account's mobile number logs in to
 * the dashboard. waitForAlert hands back the showing AlertDialog and resets ShadowDialog, so a
 * second wait in the same test finds a new dialog.
 */
package com.selvitra.jobs.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.base.persistence.AppState;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.preboarding.ui.activity.PreBoardingHomeActivity;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.activity.DynamicLandingScreenActivity;
import com.selvitra.ui.activity.LoginPasswordOTPActivity;
import com.selvitra.ui.activity.UnifiedLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: log in from the start, the stored session, and the prompts the reply can bring. */
public class LoginTest extends StartJobTest {

    @Test
    public void logInFromTheCatalogueStoresTheSessionAndOpensTheLanding() {
        Activity home = startFromLauncher();
        // With no stored session, the launcher start opens the pre-boarding home.
        assertEquals(PreBoardingHomeActivity.class, home.getClass());
        tap(home, R.id.tvLogin);
        Activity login = followStartedActivity(home);
        assertEquals(UnifiedLoginActivity.class, login.getClass());
        submitLogin(login, "els.learner", "Learner@123");
        Activity landing = waitForNext(login, "the log-in reply");
        assertEquals(DynamicLandingScreenActivity.class, landing.getClass());
        // The log-in screen finishes, so going back does not return to it.
        assertTrue(login.isFinishing());
        // The landing shows the signed-in user's name once its reply is applied.
        waitForText(landing, "Asha");

        PreferenceStore prefs = PreferenceStore.getInstance(app());
        assertFalse(prefs.getString("token").isEmpty());
        assertEquals("els.learner", prefs.getString("user_name"));
        assertEquals("ELS", prefs.getString("app_type"));
        assertEquals("9000000001", prefs.getString("mob_num"));
        // The stored app state is DASHBOARD, which is what a later start reads to skip the log-in.
        assertEquals(AppState.DASHBOARD, prefs.getAppState());
    }

    @Test
    public void emptyFieldsWrongPasswordAndNoNetworkGiveTheirMessages() {
        Activity login = loginScreen();
        // A password of only spaces counts as empty: the app shows a toast and sends no request.
        submitLogin(login, "els.learner", "  ");
        assertEquals("Please enter username and password", toast());

        submitLogin(login, "els.learner", "wrong");
        waitForText(login, "Invalid username or password");
        // The message bar must go before the next submit, so the offline message checked later is
        // not confused with this one.
        waitForBarToGo(login, "Invalid username or password");
        assertNull(shadowOf(login).peekNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, the app shows the network error from its strings and starts no
        // screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        submitLogin(login, "els.learner", "Learner@123");
        waitForText(login, app().getString(R.string.error_network_not_available));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void logInWhileSignedInElsewhereAsksToEndTheOtherSession() {
        // A fresh account, so no other test's session is tied to it.
        String user = newAccount("Nila@123");
        PreferenceStore prefs = PreferenceStore.getInstance(app());
        // registration_id is sent as the device id at log-in, so this first sign-in registers the
        // session on "other-phone".
        prefs.putString("registration_id", "other-phone");
        assertEquals(DynamicLandingScreenActivity.class, signIn(user, "Nila@123").getClass());

        // Now on this phone (another device id): the reply's code 109 brings the prompt.
        prefs.putString("registration_id", "this-phone");
        Activity login = loginScreen();
        submitLogin(login, user, "Nila@123");
        Dialog prompt = waitForAlert("the force-logout prompt");
        assertEquals(app().getString(R.string.alert_forcelogout), dialogMessage(prompt));
        // button2, the negative button, keeps the other session: no screen is started.
        tapDialogButton(prompt, android.R.id.button2);
        assertNull(shadowOf(login).peekNextStartedActivity());

        submitLogin(login, user, "Nila@123");
        // button1, the positive button, ends the other session, and the log-in goes on to the
        // landing screen.
        tapDialogButton(waitForAlert("the prompt again"), android.R.id.button1);
        assertEquals(DynamicLandingScreenActivity.class, waitForNext(login, "the forced log-in").getClass());
    }

    @Test
    public void olderInstalledVersionGetsTheUpdateDialog() {
        // The server's minimum android_version is 1; an install with version 0 is older.
        PackageInfo installed = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // A versionCode of 0 is below the server's minimum of 1.
        installed.versionCode = 0;
        Activity login = loginScreen();
        submitLogin(login, "els.learner", "Learner@123");
        Dialog update = waitForAlert("the update dialog");
        assertEquals(app().getString(R.string.alert_versioning), dialogMessage(update));
        // Declining the update still lets the log-in go on to the landing screen.
        tapDialogButton(update, android.R.id.button2);
        assertEquals(DynamicLandingScreenActivity.class, followStartedActivity(login).getClass());

        Activity again = loginScreen();
        submitLogin(again, "els.learner", "Learner@123");
        // Accepting the update sends a market VIEW intent for the app's package and finishes the
        // log-in screen.
        tapDialogButton(waitForAlert("the update dialog again"), android.R.id.button1);
        Intent store = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.selvitra", store.getDataString());
        assertTrue(again.isFinishing());
    }

    @Test
    public void otpRequestedByMobileNumberLogsIn() {
        String user = newAccount("Nila@123");
        // The mobile number is "7" followed by the digits after the account name's first three
        // characters, zero-padded to nine. For example, "abc42" gives "7000000042".
        String mobile = String.format("7%09d", Long.parseLong(user.substring(3)));
        // Nothing in the app starts this screen; it is started as its manifest entry allows.
        Activity login = launch(LoginPasswordOTPActivity.class);
        tap(login, R.id.rdBtnOtp);
        // "70000" has only five digits, so the app refuses to send an OTP.
        type(login, R.id.edtName, "70000");
        tap(login, R.id.imgSendOtp);
        waitForText(login, "Please enter 10 digit mobile number");
        waitForBarToGo(login, "Please enter 10 digit mobile number");
        type(login, R.id.edtName, mobile);
        tap(login, R.id.imgSendOtp);
        waitForText(login, "OTP sent to " + mobile);
        // The OTP is read from the server, which issued it for this mobile number.
        type(login, R.id.edtPassword, server.otpFor(mobile));
        tap(login, R.id.btnSignIn);
        // An OTP log-in opens the dashboard, not the dynamic landing screen.
        assertEquals(DashboardActivity.class, waitForNext(login, "the OTP log-in").getClass());
        assertEquals(user, PreferenceStore.getInstance(app()).getString("user_name"));
    }

    private static Dialog waitForAlert(String what) {
        // Only a showing AppCompat AlertDialog counts, so other dialogs, such as a loading one,
        // are not returned.
        waitUntil(what, () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clears the latest dialog, so the next waitForAlert waits for a new dialog instead of
        // returning this one after it is dismissed.
        ShadowDialog.reset();
        return dialog;
    }
}
