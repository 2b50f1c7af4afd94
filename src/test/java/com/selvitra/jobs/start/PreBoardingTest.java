/*
 * Starts the app from the launcher with no one signed in and walks the public catalogue that the
 * splash opens. The first test goes from a category to its course list and a course's details.
 * There it checks the lead form's validation and its success, the enrol link, and then a filter
 * that empties the list through the activity result. The second test shows that one category opens
 * a detail screen with no list in between. The counts it waits for (four categories, two courses,
 * two filter groups) are those the test server returns. fill and checkBox reach into views that
 * the activity helpers cannot address directly.
 */
package com.selvitra.jobs.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragments.IntentCaptureDialogFragment;

import com.selvitra.R;
import com.selvitra.preboarding.ui.activity.CourseListingActivity;
import com.selvitra.preboarding.ui.activity.FilterActivity;
import com.selvitra.preboarding.ui.activity.PreBoardingCourseDetailActivity;
import com.selvitra.preboarding.ui.activity.PreBoardingHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the public catalogue before log-in, its filters, a course's details and the lead form. */
public class PreBoardingTest extends StartJobTest {

    @Test
    public void catalogueFromTheStartListsFiltersAndShowsACourseWithTheLeadForm() {
        Activity home = startFromLauncher();
        assertEquals(PreBoardingHomeActivity.class, home.getClass());
        RecyclerView categories = home.findViewById(R.id.rvCategories);
        // The adapter fills after the server's reply, so its count is polled until all four
        // categories arrive.
        waitUntil("the categories of welcome.php", () -> categories.getAdapter().getItemCount() == 4);
        waitForText(home, "Certificate courses");
        // Child 0 is the first laid-out row, which exists only after the wait above.
        categories.getChildAt(0).performClick();
        Activity listing = followStartedActivity(home);
        assertEquals(CourseListingActivity.class, listing.getClass());
        RecyclerView courses = listing.findViewById(R.id.rvCourseList);
        waitUntil("the certificate courses", () -> courses.getAdapter().getItemCount() == 2);
        waitForText(listing, "Digital Marketing Certificate");

        // A course: its details and sections, and the enquiry form the detail screen opens.
        courses.getChildAt(0).performClick();
        Activity detail = followStartedActivity(listing);
        assertEquals(PreBoardingCourseDetailActivity.class, detail.getClass());
        waitForText(detail, "Digital Marketing Certificate");
        // One check covers the provider name and two section titles shown on the details.
        assertTrue(visibleTexts(detail).containsAll(java.util.Arrays.asList("Northwind Academy", "Overview", "Curriculum")));
        // The lead form is already showing when the details load; it is looked up by its class's
        // simple name.
        IntentCaptureDialogFragment form = dialogFragment(detail, IntentCaptureDialogFragment.class);
        View formView = form.getView();
        // Submitting the empty form checks the first name before any other field.
        formView.findViewById(R.id.btnSubmit).performClick();
        assertEquals("FirstName can't be blank", toast());
        fill(formView, R.id.etFirstName, "Nila");
        fill(formView, R.id.etLastName, "Rao");
        // An address with no domain ending fails the personal-email check while every other field
        // is valid.
        fill(formView, R.id.etEmail, "nila.rao@mail");
        fill(formView, R.id.etContactNo, "9123456780");
        formView.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter a valid personal email", toast());
        fill(formView, R.id.etEmail, "nila.rao@mail.com");
        formView.findViewById(R.id.btnSubmit).performClick();
        // The success text comes from the app's resources, so the check follows any change to that
        // string.
        String thanks = app().getString(R.string.enterprise_enrollnow_response_toast);
        waitUntil("the lead form's reply", () -> thanks.equals(toast()));
        // A successful submit dismisses the form.
        assertNull(dialogFragment(detail, IntentCaptureDialogFragment.class));

        // Enrol now sends the captured form again (enroll.php) and opens the enrolment page.
        tap(detail, R.id.btnScheduleMeeting);
        // The enrol button leads, after a request, to a browser intent, so its start is polled
        // for.
        waitUntil("the enrolment page", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The first argument is the failure message, so a failed check prints the whole URL; it
        // must carry course id 1 and the enrol section.
        assertTrue(page.getDataString(), page.getDataString().contains("id=1&section=enroll"));

        // Filter the list: an "Advanced" level leaves no certificate course.
        shadowOf(listing).clickMenuItem(R.id.action_filter);
        // The intent is peeked before it is followed, so that the same request can carry the
        // result back below.
        Intent filterIntent = shadowOf(listing).peekNextStartedActivity();
        Activity filter = followStartedActivity(listing);
        assertEquals(FilterActivity.class, filter.getClass());
        ViewGroup groups = filter.findViewById(R.id.containerFilters);
        waitUntil("the filter groups", () -> groups.getChildCount() == 2);
        checkBox(groups, "Advanced").performClick();
        tap(filter, R.id.btnApply);
        // Apply finishes the filter screen with its result set.
        assertTrue(filter.isFinishing());
        // The result is not delivered on its own, so the filter's result intent is handed to the
        // listing as the reply to the filter request.
        shadowOf(listing).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitUntil("the filtered list", () -> courses.getAdapter().getItemCount() == 0);
    }

    @Test
    public void enterpriseTrainingOpensItsDetailsStraightAway() {
        Activity home = startFromLauncher();
        RecyclerView categories = home.findViewById(R.id.rvCategories);
        waitUntil("the categories of welcome.php", () -> categories.getAdapter().getItemCount() == 4);
        // The third category, index 2, opens a course's details directly rather than a list.
        categories.getChildAt(2).performClick();
        Activity detail = followStartedActivity(home);
        assertEquals(PreBoardingCourseDetailActivity.class, detail.getClass());
        waitForText(detail, "Sales Team Bootcamp");
    }

    /**
     * Sets text directly on a view inside the lead form's root; the id must name a TextView or a
     * subclass, or the cast throws.
     */
    private static void fill(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /**
     * Searches each filter group's list row by row and returns the first checkbox whose text
     * equals the label; only rows laid out as children are seen, and no match throws an
     * AssertionError naming the label.
     */
    private static CheckBox checkBox(ViewGroup groups, String label) {
        for (int g = 0; g < groups.getChildCount(); g++) {
            RecyclerView items = groups.getChildAt(g).findViewById(R.id.rvFilter);
            for (int i = 0; i < items.getChildCount(); i++) {
                CheckBox box = items.getChildAt(i).findViewById(R.id.cbFilterItem);
                // contentEquals compares the checkbox's CharSequence text with no conversion to
                // String.
                if (label.contentEquals(box.getText())) {
                    return box;
                }
            }
        }
        throw new AssertionError("no filter " + label);
    }
}
