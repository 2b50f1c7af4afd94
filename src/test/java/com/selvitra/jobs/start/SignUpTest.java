package com.selvitra.jobs.start;

import android.app.Activity;

import com.selvitra.R;
import com.selvitra.ui.activity.DynamicLandingScreenActivity;
import com.selvitra.ui.activity.SignUpActivity;
import com.selvitra.ui.activity.UnifiedLoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 4: sign up from the log-in screen's swipe-up, then log in with the new account. */
public class SignUpTest extends StartJobTest {

    @Test
    public void swipeUpOpensSignUpWhoseAccountLogsIn() {
        Activity login = loginScreen();
        swipe(login.findViewById(R.id.footer_view), -300);
        Activity signUp = followStartedActivity(login);
        assertEquals(SignUpActivity.class, signUp.getClass());

        tap(signUp, R.id.lnrsubmit);
        waitForText(signUp, "Name can't be blank");
        waitForBarToGo(signUp, "Name can't be blank");
        long n = System.nanoTime() % 1000000000L;
        fillSignUp(signUp, "Nila Rao", "nila" + n, "nila" + n + "@mail", String.format("8%09d", n), "Nila@123");
        tap(signUp, R.id.lnrsubmit);
        waitForText(signUp, "Please enter a valid personal email");
        waitForBarToGo(signUp, "Please enter a valid personal email");
        type(signUp, R.id.edtEmail, "nila" + n + "@mail.com");
        tap(signUp, R.id.lnrsubmit);
        waitUntil("the sign-up reply", () -> "Your account has been created. Please log in.".equals(toast()));
        assertEquals(UnifiedLoginActivity.class, followStartedActivity(signUp).getClass());

        // The same user name again: the server's refusal shows on the form.
        tap(signUp, R.id.lnrsubmit);
        waitForText(signUp, "An account with this username, email or mobile number exists");

        // A swipe down on the form goes back to log-in, where the new account signs in.
        swipe(signUp.findViewById(R.id.uperview), 300);
        assertEquals(UnifiedLoginActivity.class, followStartedActivity(signUp).getClass());
        assertEquals(DynamicLandingScreenActivity.class, signIn("nila" + n, "Nila@123").getClass());
    }
}
