/*
 * Checks the feed's content and its interactions in two tests. The first reads every row, likes a
 * card, inspects the likers dialog, opens the zoom dialog and filters by type. The second taps
 * cards and checks which activity each one starts. Both begin with openFeed, which signs in and
 * waits for a loaded first page. Rows are found by their text with indexOf and fetched scrolled
 * into view with row, so no test depends on the order of the cards.
 */
package com.selvitra.jobs.feed;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.ui.activity.AnnouncementCommentActivity;

import org.junit.Test;

import java.util.List;

import app.course.AnnouncementFragment;
import app.dialogs.LikedUserListDialog;
import app.dialogs.ZoomImageDialog;
import feeds.filter.FeedsFilterSheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedTest extends FeedScreens {

    /** The feed shows a card of every type; a like, the likers, the zoomed image and the type filter work. */
    @Test
    public void feedShowsEveryCardTypeLikesZoomsAndFilters() {
        FragmentActivity dashboard = openFeed();
        RecyclerView list = feedList(dashboard);
        // There must be at least ten rows, one for each expected title; rowTexts scrolls through
        // every row, so titles below the first screen are also read.
        assertTrue(list.getAdapter().getItemCount() >= 10);
        List<String> texts = rowTexts(list);
        for (String title : new String[]{"New product launch", "Welcome Ravi!", "5 years at Northwind", "Happy birthday Asha",
                "Year-end party", "Town hall", "For the best quarter in the region.", "Regional Sales Manager", "Data Analyst",
                "Sales policy handbook"}) {
            assertTrue(title + " in " + texts, texts.contains(title));
        }

        // Like the news card; the card and the likers list show it.
        int news = indexOf(list, "New product launch");
        // The row is fetched again for each step, since its view holder can be rebound after the
        // like changes the card.
        click(row(list, news).findViewById(R.id.txvLike));
        await("the like", () -> texts(row(list, news)).contains("Liked"));
        // After this user's single like the count reads "1 like"; the message argument prints the
        // row's texts if the check fails.
        assertTrue(texts(row(list, news)).toString(), texts(row(list, news)).contains("1 like"));
        click(row(list, news).findViewById(R.id.txvLikeCount));
        AnnouncementFragment feed = fragment(dashboard, AnnouncementFragment.class);
        // The likers dialog is a child fragment of the feed fragment, so it is searched for there
        // and not in the activity.
        LikedUserListDialog likers = fragment(feed, LikedUserListDialog.class);
        assertNotNull(likers);
        // The dialog's texts are read from its window's decor view, where the dialog draws its
        // content.
        await("the likers", () -> texts(likers.getDialog().getWindow().getDecorView()).contains("Asha"));
        assertTrue(texts(likers.getDialog().getWindow().getDecorView()).contains("1 Like"));
        likers.dismiss();

        // The celebration's picture opens zoomed.
        click(row(list, indexOf(list, "Year-end party")).findViewById(R.id.imgContentPath));
        // The zoom dialog is also a child of the feed fragment.
        assertNotNull(fragment(feed, ZoomImageDialog.class));
        fragment(feed, ZoomImageDialog.class).dismiss();

        // The type filter: birthdays only.
        click(feed.getView().findViewById(R.id.imgFilter));
        FeedsFilterSheet sheet = fragment(feed, FeedsFilterSheet.class);
        ListView types = sheet.getDialog().findViewById(R.id.listView);
        int birthdays = 0;
        while (!"Birthdays".equals(types.getAdapter().getItem(birthdays))) birthdays++;
        // performItemClick with the entry's child view, its position and the same number as id
        // stands for a user's tap on that entry.
        types.performItemClick(types.getChildAt(birthdays), birthdays, birthdays);
        // After filtering, only the one birthday card may remain.
        await("the birthdays", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains("Happy birthday Asha"));
    }

    /** A tapped card opens through the content router: a picture post its pages, a birthday its event screen. */
    @Test
    public void tappedCardsOpenThroughTheContentRouter() {
        FragmentActivity dashboard = openFeed();
        RecyclerView list = feedList(dashboard);
        click(row(list, indexOf(list, "New product launch")));
        Activity pages = followStartedActivity(dashboard);
        assertEquals(NotesPagerActivity.class, pages.getClass());
        await("the post's picture", () -> visibleTexts(pages).contains("1/1 Pages"));

        // The second tap goes to the same dashboard list; followStartedActivity then returns the
        // next activity the dashboard started.
        click(row(list, indexOf(list, "Happy birthday Asha")));
        Activity event = followStartedActivity(dashboard);
        // A birthday card opens the comment activity, which must show the events heading and the
        // card's message.
        assertTrue(event instanceof AnnouncementCommentActivity);
        assertTrue(visibleTexts(event).contains("Events"));
        assertTrue(visibleTexts(event).contains("Wish Asha a great year."));
    }
}
