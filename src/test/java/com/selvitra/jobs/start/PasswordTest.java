/*
 * Three tests each drive one way of changing a password and then prove the change by signing in
 * with the new one. Each test first makes a fresh account with newAccount, so the seeded users
 * keep their passwords for other tests. The paths are a forgotten password reset by OTP, the
 * dialog on a first log-in, and the profile's change-by-old-password screen. waitForLogout is
 * shared by the first and third paths: it consumes the log-in intent that a sign-out starts and
 * checks that the screen it left is finishing.
 */
package com.selvitra.jobs.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.dialogs.ChangePasswordDialog;
import app.dialogs.PasswordSuccessDialog;

import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.ui.activity.ChangePasswordViaOTPActivity;
import com.selvitra.ui.activity.ChangePasswordViaOldPasswordActivity;
import com.selvitra.ui.activity.DynamicLandingScreenActivity;
import com.selvitra.ui.activity.EditProfileActivity;
import com.selvitra.ui.activity.ForgotPasswordActivity;
import com.selvitra.ui.activity.UnifiedLoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a forgotten password reset by OTP, and a password changed on first log-in or from the profile. */
public class PasswordTest extends StartJobTest {

    @Test
    public void forgottenPasswordIsResetWithTheOtpThenLogsIn() {
        // A new account rather than a seeded one, because this test changes the password for good.
        String user = newAccount("Nila@123");
        Activity login = loginScreen();
        tap(login, R.id.txvForgotPassword);
        Activity forgot = followStartedActivity(login);
        assertEquals(ForgotPasswordActivity.class, forgot.getClass());
        // The first tap has an empty field, so the blank-name check runs before any lookup.
        tap(forgot, R.id.txvForgotPassword);
        waitForText(forgot, "Please enter username to retreive password");
        // A name with no account gets the no-match message, which names the entered text.
        type(forgot, R.id.edtEmail, "nobody.here");
        tap(forgot, R.id.txvForgotPassword);
        waitForText(forgot, "*No account matches nobody.here");

        type(forgot, R.id.edtEmail, user);
        tap(forgot, R.id.txvForgotPassword);
        // The OTP screen opens only after the server's reply, so the next started activity is
        // polled for.
        Activity change = waitForNext(forgot, "the OTP screen");
        assertEquals(ChangePasswordViaOTPActivity.class, change.getClass());
        // Confirm with every OTP box empty checks the blank-OTP message first.
        tap(change, R.id.txvConfirm);
        waitForText(change, "OTP can't be blank");
        // The first message is waited out before the resend, so the resend's own message is the
        // next one seen.
        waitForBarToGo(change, "OTP can't be blank");
        tap(change, R.id.txvResendOtp);
        waitForText(change, "An OTP has been sent to your registered mobile number and email");
        waitForBarToGo(change, "An OTP has been sent to your registered mobile number and email");
        // The code comes from the test server's record for this user, not from any message on
        // screen.
        String otp = server.otpFor(user);
        // Each of the four boxes gets one character, e.g. an OTP of 4821 types 4 into edtOtp1 and
        // 1 into edtOtp4; an OTP shorter than four characters would throw in substring.
        for (int i = 0; i < 4; i++) {
            type(change, new int[]{R.id.edtOtp1, R.id.edtOtp2, R.id.edtOtp3, R.id.edtOtp4}[i], otp.substring(i, i + 1));
        }
        type(change, R.id.edtNewPassword, "Fresh@456");
        // The confirmation lacks the last character, so only the match check fails while the OTP
        // is valid.
        type(change, R.id.edtConfirmPassword, "Fresh@45");
        tap(change, R.id.txvConfirm);
        waitForText(change, "New password and Confirm password doesn't match");
        type(change, R.id.edtConfirmPassword, "Fresh@456");
        tap(change, R.id.txvConfirm);
        // A successful change signs the user out, and the returned log-in intent is kept for its
        // flags.
        Intent next = waitForLogout(change, "the password change");
        assertEquals("Password updated successfully. Please login with your new password.", toast());
        // Masking with both flags checks that both are set and ignores any others, e.g. NEW_TASK
        // alone would mask to a value that fails.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals(DynamicLandingScreenActivity.class, signIn(user, "Fresh@456").getClass());
    }

    @Test
    public void firstLogInAsksForANewPasswordThatTheNextLogInUses() {
        String user = newAccount("Nila@123");
        Activity landing = signIn(user, "Nila@123");
        // The first sign-in of a new account shows this dialog on the landing screen; it is found
        // by its class's simple name as a fragment tag.
        ChangePasswordDialog dialog = dialogFragment(landing, ChangePasswordDialog.class);
        View form = dialog.getView();
        // The stored number is read before the change so it can be compared afterwards.
        String mobile = PreferenceStore.getInstance(app()).getString("mob_num");
        // The mobile number is stored from the log-in, so the dialog doesn't ask for it.
        assertEquals(View.GONE, form.findViewById(R.id.lnrMobileNo).getVisibility());
        fill(form, R.id.edtCurrentPassword, "Nila@123");
        fill(form, R.id.edtNewPassword, "Fresh@456");
        fill(form, R.id.edtConfirmPassword, "Other@456");
        form.findViewById(R.id.txvUpdate).performClick();
        // On this dialog the mismatch shows as a toast, not as text on the screen.
        assertEquals("New password and Confirm password doesn't match", toast());
        fill(form, R.id.edtConfirmPassword, "Fresh@456");
        form.findViewById(R.id.txvUpdate).performClick();
        // The reply arrives later, so the latest toast is polled for rather than checked once.
        waitUntil("the password change", () -> "Password updated successfully".equals(toast()));
        // The fragment is gone once the change succeeds.
        assertNull(dialogFragment(landing, ChangePasswordDialog.class));
        // The stored number, which the dialog did not ask for, is kept.
        assertEquals(mobile, PreferenceStore.getInstance(app()).getString("mob_num"));

        assertEquals(DynamicLandingScreenActivity.class, signIn(user, "Fresh@456").getClass());
    }

    @Test
    public void profileChangesThePasswordWithTheOldOneThenSignsOut() {
        String user = newAccount("Nila@123");
        Activity landing = signIn(user, "Nila@123");
        tap(landing, R.id.ibEditProfile);
        Activity profile = followStartedActivity(landing);
        assertEquals(EditProfileActivity.class, profile.getClass());
        tap(profile, R.id.imgChangePassword);
        Activity change = followStartedActivity(profile);
        assertEquals(ChangePasswordViaOldPasswordActivity.class, change.getClass());

        // Only the current password is wrong; new and confirm match, so the old-password check
        // alone fails.
        type(change, R.id.edtCurrentPassword, "Wrong@123");
        type(change, R.id.edtNewPassword, "Fresh@456");
        type(change, R.id.edtConfirmPassword, "Fresh@456");
        tap(change, R.id.txvUpdate);
        waitForText(change, "The old password is wrong");
        type(change, R.id.edtCurrentPassword, "Nila@123");
        tap(change, R.id.txvUpdate);
        // The success dialog appears after the server's reply, so its presence is polled for
        // before it is fetched.
        waitUntil("the success dialog", () -> dialogFragment(change, PasswordSuccessDialog.class) != null);
        PasswordSuccessDialog success = dialogFragment(change, PasswordSuccessDialog.class);
        // The dialog's log-in button is what signs the user out.
        success.getView().findViewById(R.id.txvLogin).performClick();
        waitForLogout(change, "the sign-out");
        // The sign-out leaves an empty token in the store.
        assertEquals("", PreferenceStore.getInstance(app()).getString("token"));
        assertEquals(DynamicLandingScreenActivity.class, signIn(user, "Fresh@456").getClass());
    }

    /** The log-in screen that a sign-out starts, in a new task. */
    static Intent waitForLogout(Activity from, String what) {
        // peek leaves the intent queued; getNextStartedActivity below takes it off, so a later
        // check sees only later starts.
        waitUntil(what, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // The intent is not launched, so its target is checked by class name.
        assertEquals(UnifiedLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
        return next;
    }

    /**
     * Sets the text straight on a view inside a dialog fragment's root, since the activity-level
     * typing helper takes an activity; the id must name a TextView or a subclass, or the cast
     * throws.
     */
    private static void fill(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }
}
