package com.selvitra.jobs.enterprise;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.AppTest;
import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Ways into the enterprise sections as a user takes them, and readers of what they show. */
abstract class EnterpriseTest extends AppTest {

    /** The dashboard that openTile opened, to take it through the life cycle as Android does. */
    static ActivityController<DashboardActivity> dashboardScreen;

    /** Back on the dashboard after a screen that it started has closed. */
    static void backToDashboard() {
        dashboardScreen.pause().stop().restart().start().resume();
        settle();
    }

    /** Signs in, waits for the landing screen's activity tiles and taps the one with this name. */
    static DashboardActivity openTile(String name) {
        return openTile(signIn("els.learner", "Learner@123"), name);
    }

    static DashboardActivity openTile(Activity landing, String name) {
        RecyclerView tiles = landing.findViewById(R.id.card_recycler_view);
        await("the activity tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = row(tiles, i);
            if (name.equalsIgnoreCase(((TextView) tile.findViewById(R.id.dashboardIconTV)).getText().toString())) {
                tile.findViewById(R.id.layout).performClick();
                Intent intent = shadowOf(landing).getNextStartedActivity();
                dashboardScreen = Robolectric.buildActivity(DashboardActivity.class, intent).setup();
                settle();
                return dashboardScreen.get();
            }
        }
        throw new AssertionError("No tile " + name + " on " + visibleTexts(landing));
    }

    /** Lets the main looper's clock run on, so delayed posts and layout passes take place. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** As waitUntil, with the clock running, for screens that post their work with a delay. */
    protected static void await(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * Waits for the screen's message bar to show this text, then for the bar to go, so that the
     * next message is shown on its own.
     */
    static void showsMessage(String what, Activity screen, String message) {
        await(what, () -> visibleTexts(screen).contains(message));
        await(what + " to go", () -> !visibleTexts(screen).contains(message));
    }

    /** A file on the device, as a user would pick it. */
    static File file(String name) {
        File file = new File(app().getCacheDir(), name);
        try {
            Files.write(file.toPath(), ("content of " + name).getBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Answers the file manager that the screen opened (after its attach action) with this file. */
    static void pickFile(Activity screen, File file) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        if (picker == null) {
            throw new AssertionError("No file manager was opened");
        }
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    static void allowFiles() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps a drop-down field, waits for its choices from the server and picks one. */
    static void choose(Activity screen, int field, String choice) {
        AutoCompleteTextView view = screen.findViewById(field);
        view.performClick();
        await("the choices of " + screen.getResources().getResourceEntryName(field), () -> view.getAdapter() != null && view.getAdapter().getCount() > 0);
        pick(view, choice);
    }

    /** Picks a choice from the field's drop-down list, as a tap on that row does. */
    static void pick(AutoCompleteTextView view, String choice) {
        await("the drop-down list", view::isPopupShowing);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (choice.equals(view.getAdapter().getItem(i))) {
                view.setListSelection(i);
                view.performCompletion();
                settle();
                assertEquals(choice, view.getText().toString());
                return;
            }
        }
        throw new AssertionError("No choice " + choice);
    }

    static Fragment shown(DashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    /** The view of a list's row at this position, laid out as the list shows it. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("No row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
