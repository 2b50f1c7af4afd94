package com.selvitra.jobs.messages;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.base.widget.LoadingDialog;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.gson.JsonObject;
import com.selvitra.AppTest;
import com.selvitra.R;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the messaging jobs' tests: toolbar items, list rows, time, the stand-in's records. */
abstract class MessagingTest extends AppTest {

    /** Lets the main looper's clock run on (the screens post delayed first loads). */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the screen's loading dialog (shown while a request runs) is gone. */
    static void waitForReply(Activity activity) {
        waitUntil("the reply", () -> ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(LoadingDialog.TAG) == null);
    }

    /** Taps a toolbar item's action view (the message and notification badges). */
    static void tapBadge(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(itemId).getActionView().performClick();
        idle(0);
    }

    /** Taps a toolbar menu item. */
    static void tapMenu(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle(0);
    }

    /** The last intent that started the service (startService only records it). */
    static Intent startedService(Class<?> service) {
        Intent found = null;
        for (Intent i = shadowOf((Application) app()).getNextStartedService(); i != null; i = shadowOf((Application) app()).getNextStartedService()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(service.getName())) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError(service.getSimpleName() + " was not started");
        }
        return found;
    }

    static int rows(RecyclerView list) {
        // The placeholder rows shown while a list loads don't count.
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter == null || adapter.getClass().getEnclosingClass() == ShimmerRecyclerView.class ? 0 : adapter.getItemCount();
    }

    /** A finger tap on a view inside a list row (or on the row itself). */
    static void tapInRow(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getLayoutManager().findViewByPosition(position);
        View target = viewId == 0 ? row : row.findViewById(viewId);
        int[] at = new int[2];
        int[] base = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(base);
        float x = at[0] - base[0] + target.getWidth() / 2f;
        float y = at[1] - base[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    /** A record of the stand-in server (its store is package-private: reached by reflection). */
    static JsonObject record(String list, String id) {
        try {
            Object store = server.getStore();
            Method byId = store.getClass().getDeclaredMethod("byId", String.class, String.class);
            byId.setAccessible(true);
            return (JsonObject) byId.invoke(store, list, id);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** How many records a list of the stand-in's store holds. */
    static int records(String list) {
        try {
            Object store = server.getStore();
            Method all = store.getClass().getDeclaredMethod("all", String.class);
            all.setAccessible(true);
            synchronized (store) {
                return ((java.util.List<?>) all.invoke(store, list)).size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

}
