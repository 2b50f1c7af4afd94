/*
 * Checks how the comments screen and the feed behave without a network. While online, it opens a
 * card's comments and notes how many there are. It then removes the active network and sends a
 * comment, expecting the not-available message, an unchanged count and the typed text still in the
 * box. Last, it opens the feed again from the landing and expects the no-internet view with no
 * rows.
 */
package com.selvitra.jobs.feed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;

import org.junit.Test;

import app.course.AnnouncementFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfflineTest extends FeedScreens {

    /** Without a network the comment screen keeps the text and says so, and the feed shows its no-internet text. */
    @Test
    public void withoutNetworkCommentsAndTheFeedSaySo() {
        Activity landing = signIn("els.learner", "Learner@123");
        FragmentActivity dashboard = openFeed(landing);
        RecyclerView feed = feedList(dashboard);
        click(row(feed, indexOf(feed, "New product launch")).findViewById(R.id.txvComment));
        Activity comments = followStartedActivity(dashboard);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        await("the comments", () -> list.getAdapter().getItemCount() > 0);
        // The count is taken while online, to prove later that the offline send added nothing.
        int count = list.getAdapter().getItemCount();

        // A null active network makes the connectivity manager report no connection for the rest
        // of the test.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(comments, R.id.edtMessage, "Sent without a network");
        tap(comments, R.id.imgTemplateSend);
        // The expected text comes from the app's own string resource, so it follows any change in
        // wording.
        String offline = app().getString(R.string.error_network_not_available);
        await("the offline message", () -> visibleTexts(comments).contains(offline));
        assertEquals(count, list.getAdapter().getItemCount());
        assertEquals("Sent without a network", ((EditText) comments.findViewById(R.id.edtMessage)).getText().toString());

        tap(landing, R.id.fabAnnouncement);
        // openFeed can't be used here because it waits for a loaded first page, which never comes
        // offline.
        FragmentActivity offlineFeed = (FragmentActivity) followStartedActivity(landing);
        // Each condition guards the next: the fragment may not be attached yet, and its view stays
        // null until it is created.
        await("the no-internet text", () -> fragment(offlineFeed, AnnouncementFragment.class) != null
                && fragment(offlineFeed, AnnouncementFragment.class).getView() != null
                && fragment(offlineFeed, AnnouncementFragment.class).getView().findViewById(R.id.nointernetTV).getVisibility() == View.VISIBLE);
        // An empty adapter gives an empty list of row texts.
        assertTrue(rowTexts(feedList(offlineFeed)).isEmpty());
    }
}
