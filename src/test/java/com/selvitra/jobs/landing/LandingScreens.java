package com.selvitra.jobs.landing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.AppTest;
import com.selvitra.R;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the landing tests: find and tap what a user sees, and follow what the app starts. */
abstract class LandingScreens extends AppTest {

    /** Signs in as the ELS learner and waits for the dynamic landing's tiles. */
    static Activity dynamicLanding() {
        Activity landing = signIn("els.learner", "Learner@123");
        waitUntil("the activity-type tiles", () -> shown(landing, "Bright Idea"));
        waitUntil("the bottom tabs", () -> shown(landing.findViewById(R.id.bottumTab), "Search"));
        return landing;
    }

    static boolean shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    static boolean shown(View root, String text) {
        return find(root, text) != null;
    }

    /** Taps the shown text, as a user does: the click reaches the nearest view that listens. */
    static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" on the screen", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Scrolls a list to the row and returns the row's view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent that the screen started last (taken, so the next call sees the one after). */
    static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return next;
    }

    static String className(Intent intent) {
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Lets the app's delayed posts (the first-tab loaders, 200 ms) run. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The text of the snackbar that the screen shows now. */
    static String snackbarText(Activity activity) {
        View text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Taps the positive button of the alert that the screen asked last. */
    static void confirm() {
        androidx.appcompat.app.AlertDialog alert = null;
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()) {
                alert = (androidx.appcompat.app.AlertDialog) dialog;
            }
        }
        assertNotNull("no alert is shown", alert);
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
