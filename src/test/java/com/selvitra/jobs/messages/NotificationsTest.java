package com.selvitra.jobs.messages;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.AppTest;
import com.selvitra.R;
import com.selvitra.notification.activity.NotificationListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends AppTest {

    /** Taps a toolbar item's action view (the message and notification badges) as a user does. */
    static void tapToolbarItem(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View badge = toolbar.getMenu().findItem(itemId).getActionView();
        badge.performClick();
    }

    @Test
    public void bellOpensTheNotificationList() {
        Activity landing = signIn("els.learner", "Learner@123");
        System.out.println(landing.getClass().getName() + " " + visibleTexts(landing));
        tapToolbarItem(landing, R.id.notifi_count_item);
        Activity list = followStartedActivity(landing);
        assertEquals(NotificationListActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("the notification list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2
                && visibleTexts(list).contains("New product launch"));
        System.out.println(visibleTexts(list));
    }
}
