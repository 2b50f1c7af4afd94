/*
 * Tests the virtual academy from a learner's side. openAcademy signs in and launches the academy
 * dashboard, returning once its my-courses list has rows. Bookmark and rating actions go through
 * IntentServices that the screens only start: runService picks the matching start request and runs
 * that service at once, and the screens' receivers then update the views. Insight.covered pauses
 * screens that are left behind, as a back stack would. The filter's result is passed through a
 * Parcel before it is delivered. When offline, the dashboard and the detail are expected to load
 * nothing.
 */
package com.selvitra.jobs.insight;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvitra.AppTest;
import com.selvitra.R;
import com.selvitra.vitualacademy.service.ManageVABookMarkService;
import com.selvitra.vitualacademy.service.ManageVAStarMarkService;
import com.selvitra.vitualacademy.ui.activity.VACourseDetailActivity;
import com.selvitra.vitualacademy.ui.activity.VACourseListingActivity;
import com.selvitra.vitualacademy.ui.activity.VADashBoardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import app.dialogs.ChangePasswordDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the virtual academy: the dashboard, the category listing with its filter, the course detail. */
public class VirtualAcademyTest extends AppTest {

    /** Signs in and opens the academy as the bottom bar's academy tab (SpaceNavigationListener) does. */
    private static VADashBoardActivity openAcademy() {
        signIn("els.learner", "Learner@123");
        VADashBoardActivity academy = launch(VADashBoardActivity.class);
        RecyclerView myCourses = academy.findViewById(R.id.mycoursesRV);
        // The method returns only after the dashboard's server reply has filled my courses.
        waitUntil("the academy's courses", () -> myCourses.getAdapter().getItemCount() > 0);
        return academy;
    }

    private static int count(Activity activity, int recycler) {
        // recycler is a view id, and the list must already have an adapter.
        return ((RecyclerView) activity.findViewById(recycler)).getAdapter().getItemCount();
    }

    /** Runs the service the screen started, as Android runs an IntentService. */
    private static void runService(Activity from, Class<? extends android.app.IntentService> cls) {
        // Start requests are consumed in the order they were made.
        Intent started = shadowOf(from).getNextStartedService();
        // Requests for other services are skipped and dropped until one names this class.
        while (started != null && !started.getComponent().getClassName().equals(cls.getName())) {
            started = shadowOf(from).getNextStartedService();
        }
        // The test fails when the queue runs out without a match.
        assertNotNull(cls.getSimpleName() + " was not started", started);
        // buildIntentService creates the service with the captured intent, and handleIntent runs
        // its work on this thread before the next line.
        Robolectric.buildIntentService(cls, started).create().handleIntent();
    }

    @Test
    public void dashboardShowsCategoriesBannersAndTabs() {
        VADashBoardActivity academy = openAcademy();
        // My courses (nominated or enrolled), recommended, popular, executive and degree rows.
        assertTrue(count(academy, R.id.mycoursesRV) >= 3);
        assertEquals(1, count(academy, R.id.recomendedcoursesRV));
        assertEquals(2, count(academy, R.id.popularcoursesRV));
        assertEquals(2, count(academy, R.id.exicutivecoursesRV));
        assertEquals(2, count(academy, R.id.degreeRV));
        assertTrue(visibleTexts(academy).containsAll(Arrays.asList("My Courses", "Popular", "Degree Programs", "MBA (Executive)")));
        assertEquals(View.VISIBLE, academy.findViewById(R.id.bannerContainer).getVisibility());
        // The banner pager must have at least one page.
        assertTrue(((ViewPager) academy.findViewById(R.id.pager)).getAdapter().getCount() > 0);
        // The bottom bar holds the tabs getVaTabs sends.
        waitUntil("the bottom bar", () -> visibleTexts(academy).containsAll(Arrays.asList("Home", "Search", "Trainings", "Profile")));
    }

    @Test
    public void firstLogInAsksForANewPassword() {
        signIn("els.learner", "Learner@123");
        Intent intent = new Intent(app(), VADashBoardActivity.class);
        // This extra makes the dashboard show the change-password dialog. The dialog is found by
        // the simple name of its class, which is used as its tag.
        intent.putExtra("is_first_login", true);
        FragmentActivity academy = launch(VADashBoardActivity.class, intent);
        assertNotNull(academy.getSupportFragmentManager().findFragmentByTag(ChangePasswordDialog.class.getSimpleName()));
    }

    @Test
    public void categoryListingIsNarrowedByTheFilter() throws Exception {
        VADashBoardActivity academy = openAcademy();
        // The popular row's view-all button opens the listing for that category.
        tap(academy, R.id.popularviewallBT);
        VACourseListingActivity listing = (VACourseListingActivity) followStartedActivity(academy);
        // The listing fills asynchronously, so the test waits for both popular courses.
        waitUntil("the popular courses", () -> count(listing, R.id.rvCourseList) == 2);
        RecyclerView rows = listing.findViewById(R.id.rvCourseList);
        assertTrue(visibleTexts(listing).contains("Popular"));
        assertTrue(Insight.rowTexts(rows, 0).contains("Leadership Essentials"));
        assertTrue(Insight.rowTexts(rows, 1).contains("PG Diploma in Analytics"));

        // The filter screen lists the server's filter groups; the user ticks "Intermediate".
        Insight.menuTap(listing, R.id.action_filter);
        Activity filter = followStartedActivity(listing);
        // The filter groups come from the server, so the test waits until one option appears.
        waitUntil("the filters", () -> Insight.findText(filter.getWindow().getDecorView(), "Intermediate") != null);
        assertTrue(visibleTexts(filter).containsAll(Arrays.asList("Level", "Mode", "Beginner", "Online")));
        // tapText climbs to the option's clickable row, which ticks it.
        Insight.tapText(filter, "Intermediate");
        tap(filter, R.id.btnApply);
        // Apply ends the filter screen with a result.
        assertTrue(filter.isFinishing());

        // The result travels back through Android, parcelled.
        Intent result = shadowOf(filter).getResultIntent();
        // Writing the result into a Parcel and reading it back gives the listing rebuilt copies of
        // the extras, as a real result delivery would.
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // The parcel is rewound so that reading starts from its first byte.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // receiveResult calls the listing's onActivityResult, with the filter's own intent
        // standing as the request.
        shadowOf(listing).receiveResult(filter.getIntent(), Activity.RESULT_OK, delivered);
        // With "Intermediate" ticked, the reloaded list holds one course.
        waitUntil("the narrowed list", () -> count(listing, R.id.rvCourseList) == 1);
        assertTrue(Insight.rowTexts(rows, 0).contains("PG Diploma in Analytics"));
    }

    @Test
    public void courseDetailNominationBookmarkAndRating() throws Exception {
        VADashBoardActivity academy = openAcademy();
        tap(academy, R.id.exicutiveviewallBT);
        VACourseListingActivity listing = (VACourseListingActivity) followStartedActivity(academy);
        // Both executive courses must be shown before row 1 is used.
        waitUntil("the executive courses", () -> count(listing, R.id.rvCourseList) == 2);

        // The detail of a course not yet asked for: its sections as pages, then "Interested".
        RecyclerView rows = listing.findViewById(R.id.rvCourseList);
        assertTrue(Insight.rowTexts(rows, 1).contains("Negotiation Skills"));
        // item_container is the row's clickable area, and row 1 is the course that has not yet
        // been requested.
        Insight.row(rows, 1).findViewById(R.id.item_container).performClick();
        VACourseDetailActivity detail = (VACourseDetailActivity) followStartedActivity(listing);
        // Pausing the screens left behind keeps their receivers from also reacting to the
        // broadcasts that follow.
        Insight.covered(academy, listing);
        ViewPager sections = detail.findViewById(R.id.viewPager);
        // The section pager's adapter is set only once the detail has loaded.
        waitUntil("the course detail", () -> sections.getAdapter() != null);
        assertEquals("Negotiation Skills", ((TextView) detail.findViewById(R.id.tvCourseName)).getText().toString());
        assertEquals(1, sections.getAdapter().getCount());
        assertEquals("Overview", sections.getAdapter().getPageTitle(0).toString());
        Button schedule = detail.findViewById(R.id.btnScheduleMeeting);
        assertEquals("Interested", schedule.getText().toString());
        // The tap sends the nomination. The button is then disabled and relabelled.
        schedule.performClick();
        waitUntil("the nomination", () -> !schedule.isEnabled());
        assertEquals("Request in process", schedule.getText().toString());

        // Bookmark: the service asks the server and the screen's receiver turns the icon.
        tap(detail, R.id.ivBookmark);
        runService(detail, ManageVABookMarkService.class);
        // The icon is identified through the drawable's shadow, by the resource id it was created
        // from.
        waitUntil("the bookmark icon", () -> shadowOf(((android.widget.ImageView) detail.findViewById(R.id.ivBookmark)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_bookmark_fillcheck);

        // Back in the list, the course now shows under Bookmarks.
        detail.onBackPressed();
        Intent bookmarks = new Intent(app(), VACourseListingActivity.class);
        // Category type 6, named Bookmarks, opens the listing of the user's bookmarks.
        bookmarks.putExtra("category_type", 6);
        bookmarks.putExtra("category_name", "Bookmarks");
        Insight.covered(detail);
        VACourseListingActivity bookmarked = launch(VACourseListingActivity.class, bookmarks);
        waitUntil("the bookmarks", () -> count(bookmarked, R.id.rvCourseList) > 0);
        RecyclerView marked = bookmarked.findViewById(R.id.rvCourseList);
        // The count is kept to check the removal below, and the new bookmark is expected in the
        // last row.
        int before = marked.getAdapter().getItemCount();
        assertTrue(Insight.rowTexts(marked, before - 1).contains("Negotiation Skills"));
        // Removing it from Bookmarks: the listing's receiver drops the row.
        Insight.row(marked, before - 1).findViewById(R.id.ivDelete).performClick();
        runService(bookmarked, ManageVABookMarkService.class);
        // The listing's receiver removes the row, so the count falls by exactly one.
        waitUntil("the row removed", () -> marked.getAdapter().getItemCount() == before - 1);

        // Rating a course of my courses on the dashboard: a tap at the bar's right end gives five
        // stars; the star service's reply (the course's rating, 4.5 with another learner's 4, shown
        // as 5) comes back to the row through the dashboard's receiver.
        Insight.post(server.baseUrl(), "addRatings", Insight.logIn(server.baseUrl(), "meera.iyer", "Learner@123"),
                "course_id=1&course_origin=1&ratings=4");
        Insight.covered(bookmarked);
        // A new dashboard instance loads my courses again, including the other learner's rating.
        VADashBoardActivity again = launch(VADashBoardActivity.class);
        RecyclerView mine = again.findViewById(R.id.mycoursesRV);
        waitUntil("the academy's courses", () -> mine.getAdapter().getItemCount() > 0);
        int leadership = -1;
        // The scan stops at the first row that shows the course. leadership stays -1 if no row
        // shows it.
        for (int i = 0; i < mine.getAdapter().getItemCount() && leadership < 0; i++) {
            leadership = Insight.rowTexts(mine, i).contains("Leadership Essentials") ? i : -1;
        }
        RatingBar stars = Insight.row(mine, leadership).findViewById(R.id.rating);
        // Starting from one star makes five stars after the tap a different value.
        stars.setRating(1);
        long now = android.os.SystemClock.uptimeMillis();
        // A lone ACTION_UP at x = width - 1 and y = 1 lands at the bar's right end, which gives
        // the full five stars.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        runService(again, ManageVAStarMarkService.class);
        // The position is copied into an effectively final local so the lambda can use it.
        int row = leadership;
        // The row is bound again from the course the receiver updated.
        waitUntil("the new rating", () -> {
            // The row is rebound on every poll, so its bar reflects the course that the receiver
            // updated.
            mine.getAdapter().notifyItemChanged(row);
            return ((RatingBar) Insight.row(mine, row).findViewById(R.id.rating)).getRating() == 5f;
        });
    }

    @Test
    public void myCourseOpensInTheAppInsteadOfANomination() throws Exception {
        // A batchmate's rating of the training is the one its row shows.
        Insight.post(server.baseUrl(), "addRatings", Insight.logIn(server.baseUrl(), "ravi.kumar", "Learner@123"),
                "course_id=1&course_origin=3&ratings=2");
        VADashBoardActivity academy = openAcademy();
        RecyclerView mine = academy.findViewById(R.id.mycoursesRV);
        // The training is the first row of my courses.
        assertTrue(Insight.rowTexts(mine, 0).contains("Product Foundations"));
        // A tolerance of zero means the row must show exactly the batchmate's rating of 2.
        assertEquals(2f, ((RatingBar) Insight.row(mine, 0).findViewById(R.id.rating)).getRating(), 0f);
        Insight.row(mine, 0).findViewById(R.id.item_container).performClick();
        VACourseDetailActivity detail = (VACourseDetailActivity) followStartedActivity(academy);
        Button view = detail.findViewById(R.id.btnScheduleMeeting);
        // The button reads "View" only after the detail has loaded the course as one of the user's
        // own.
        waitUntil("the course detail", () -> "View".contentEquals(view.getText()));
        assertEquals("Product Foundations", ((TextView) detail.findViewById(R.id.tvCourseName)).getText().toString());
        view.performClick();
        // The tap starts a MAIN intent inside this app's package instead of sending a nomination.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, open.getAction());
        assertEquals(app().getPackageName(), open.getComponent().getPackageName());
    }

    @Test
    public void offlineTheAcademyAsksNothing() {
        signIn("els.learner", "Learner@123");
        Insight.goOffline();
        VADashBoardActivity academy = launch(VADashBoardActivity.class);
        assertEquals(View.VISIBLE, academy.findViewById(R.id.nointernetTV).getVisibility());
        // An empty list shows that no courses were requested.
        assertEquals(0, count(academy, R.id.mycoursesRV));
        // The detail screen is given the course_id, course_origin and category_type extras by
        // hand.
        Intent detailIntent = new Intent(app(), VACourseDetailActivity.class);
        detailIntent.putExtra("course_id", 3);
        detailIntent.putExtra("course_origin", 1);
        detailIntent.putExtra("category_type", 1);
        VACourseDetailActivity detail = launch(VACourseDetailActivity.class, detailIntent);
        // A missing adapter shows that no sections were loaded offline.
        assertEquals(null, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter());
    }
}
