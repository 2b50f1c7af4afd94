/*
 * Opens two category feeds the way a signed-in learner reaches them. One path runs from the static
 * landing after the splash, through the Announcements card and its activity types. The other runs
 * from a Resources tile, through its categories and subtypes. tapRow finds a row by its text and
 * taps either the row or one of its views. Each tap is followed by a wait for the next fragment,
 * or for the feed to load, before anything is asserted.
 */
package com.selvitra.jobs.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.persistence.PreferenceStore;
import com.google.gson.Gson;
import com.selvitra.R;
import com.selvitra.model.ActivityTypeListResponseModel;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.activity.SplashActivity;
import com.selvitra.ui.activity.StaticLandingScreenActivity;

import org.junit.Test;

import java.time.Duration;

import app.course.AnnouncementFragment;
import app.course.AnnouncementTypeFragment;
import app.course.QmsFragment;
import app.course.QmsSubtypeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryFeedsTest extends FeedScreens {

    /** Taps the row of a list that shows the text, on the view that takes the tap. */
    static void tapRow(RecyclerView list, String text, int clickId) {
        // Waits only for a non-empty adapter, not for the text itself. If the text is absent, the
        // failure lists every row's texts.
        await(text + " in the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) {
                // A clickId of 0 taps the whole row; any other id taps that view inside the row,
                // for rows whose click handler sits on an inner view.
                click(clickId == 0 ? row : row.findViewById(clickId));
                return;
            }
        }
        throw new AssertionError(text + " not in " + rowTexts(list));
    }

    static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** A returning user's static landing: Announcements lists the activity types; a filter type opens the feed filtered by it. */
    @Test
    public void announcementsCardListsTypesAndOpensAFilteredFeed() {
        signIn("els.learner", "Learner@123");
        Activity splash = launch(SplashActivity.class);
        // Moves the main looper's clock forward four seconds so delayed work posted by the splash
        // runs and its next activity can be followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity landing = followStartedActivity(splash);
        assertTrue(landing instanceof StaticLandingScreenActivity);
        tapRow(landing.findViewById(R.id.recyclerView), "Announcements", 0);
        FragmentActivity dashboard = (FragmentActivity) followStartedActivity(landing);
        AnnouncementTypeFragment types = fragment(dashboard, AnnouncementTypeFragment.class);
        RecyclerView typeList = list(types, R.id.card_recycler_view);
        await("the activity types", () -> typeList.getAdapter().getItemCount() == 10);
        assertTrue(rowTexts(typeList).containsAll(java.util.Arrays.asList("Highlights", "Trainings", "Calendar")));
        // After the types load, the stored activity filters must be a JSON array holding only
        // Highlights.
        assertEquals("[\"Highlights\"]", PreferenceStore.getInstance(app()).getString("activity_filters"));

        tapRow(typeList, "Highlights", 0);
        // The tap counts as handled once the feed fragment exists with a view and the action bar
        // title has become the tapped type's name.
        await("the filtered feed", () -> fragment(dashboard, AnnouncementFragment.class) != null
                && fragment(dashboard, AnnouncementFragment.class).getView() != null
                && "Highlights".contentEquals(((DashboardActivity) dashboard).getSupportActionBar().getTitle()));
        await("the highlighted posts", () -> loaded(feedList(dashboard)));
        assertTrue(rowTexts(feedList(dashboard)).contains("Top sellers of the quarter"));
    }

    /** Resources: a category opens its subtypes, and a subtype opens the feed of what is filed under it. */
    @Test
    public void resourcesCategoriesOpenTheirFeed() {
        Activity dynamicLanding = signIn("els.learner", "Learner@123");
        // The intent the landing builds for a tapped activity-type tile.
        Intent intent = new Intent(dynamicLanding, DashboardActivity.class);
        // The extra is parsed with Gson into the same model a type list carries. With is_filter
        // "0" and category_type "1", the test expects the dashboard to open the QmsFragment
        // category list rather than a feed.
        intent.putExtra("activity_type_result_data", new Gson().fromJson(
                "{\"id\": 9, \"activity_type\": \"Resources\", \"is_filter\": \"0\", \"category_type\": \"1\"}",
                ActivityTypeListResponseModel.ActivityTypeResultData.class));
        intent.putExtra("is_from_landing", true);
        FragmentActivity dashboard = (FragmentActivity) launch(DashboardActivity.class, intent);

        QmsFragment categories = fragment(dashboard, QmsFragment.class);
        tapRow(list(categories, R.id.card_recycler_view), "Policies", R.id.item_container);
        await("the subtypes", () -> fragment(dashboard, QmsSubtypeFragment.class) != null
                && fragment(dashboard, QmsSubtypeFragment.class).getView() != null);
        QmsSubtypeFragment subtypes = fragment(dashboard, QmsSubtypeFragment.class);
        tapRow(list(subtypes, R.id.card_recycler_view), "Sales policies", R.id.item_container);
        await("the subtype's feed", () -> loaded(feedList(dashboard)));
        // The subtype's feed must hold exactly one item, the handbook filed under it.
        assertEquals(1, feedList(dashboard).getAdapter().getItemCount());
        assertTrue(texts(row(feedList(dashboard), 0)).contains("Sales policy handbook"));
    }
}
