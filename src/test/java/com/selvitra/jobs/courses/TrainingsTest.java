/*
 * Covers the trainings tab: its course cards, and the tabs a course detail shows by role and
 * course state. The static helpers openTrainings, openCourse and tabTitles carry the navigation
 * and tab reading that the notes, offline library, video and ULS tests reuse. openTrainings signs
 * in and waits for the PF card, so openCourse can be given that card at once. Network loss before
 * opening the tab shows the notice instead of the list.
 */
package com.selvitra.jobs.courses;

import android.app.Activity;

import com.selvitra.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My trainings: the trainings tab lists the courses and opens one with the tabs it allows. */
public class TrainingsTest extends CoursesTestBase {

    /**
     * Title of the course card most tests open; it is both searched for and tapped.
     */
    static final String PF = "Product Foundations - PF Batch Dec 2026";

    /** The ELS landing's "Trainings" tile opens the dashboard on the trainings tab. */
    static Activity openTrainings() {
        // Default account for callers that need no particular learner.
        return openTrainings("els.learner");
    }

    static Activity openTrainings(String user) {
        // Every learner account here signs in with the same password.
        Activity landing = signIn(user, "Learner@123");
        waitUntil("the landing tiles", () -> shows(landing, "Trainings"));
        tapText(landing, "Trainings");
        Activity dashboard = followStartedActivity(landing);
        waitUntil("the course list", () -> shows(dashboard, PF));
        return dashboard;
    }

    /** Opens a course from the trainings tab and returns its detail screen. */
    static Activity openCourse(Activity dashboard, String card) {
        tapText(dashboard, card);
        Activity detail = followStartedActivity(dashboard);
        // Waits for an OVERVIEW tab, so this suits learner courses only; teacher course details
        // start with DASHBOARD.
        waitUntil("the course tabs", () -> shows(detail, "OVERVIEW"));
        return detail;
    }

    @Test
    public void myTrainingsOpenACourseWithTheTabsItAllows() {
        Activity dashboard = openTrainings();
        assertTrue(shows(dashboard, "Workplace Safety - WS Batch Mar 2026"));
        // The dashboard shows a completion summary for the listed courses.
        assertTrue(shows(dashboard, "Completion 17%"));

        Activity detail = openCourse(dashboard, PF);
        // All nine learner tabs of an ongoing course, in order.
        assertEquals(Arrays.asList("OVERVIEW", "MODULES", "SESSIONS", "ASSIGNMENTS", "ASSESSMENTS", "DISCUSSIONS",
                "BATCHMATES", "TESTIMONIALS", "FEEDBACK"), tabTitles(detail));
        assertTrue(shows(detail, "The products, their customers and how to sell them."));

        // The card's module tile opens the course on its modules.
        tapText(dashboard, "0/2 Module Completed");
        Activity modules = followStartedActivity(dashboard);
        await("the modules", () -> shows(modules, "Getting started"));
        // Item 1 is the second tab, MODULES, so the tile opens the course past its overview.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) modules.findViewById(R.id.viewpager)).getCurrentItem());

        // The completed course allows only its overview and modules.
        Activity completed = openCourse(dashboard, "Workplace Safety - WS Batch Mar 2026");
        // A completed course keeps only two tabs.
        assertEquals(Arrays.asList("OVERVIEW", "MODULES"), tabTitles(completed));
    }

    @Test
    public void interestInARecommendedTrainingReachesTheServer() {
        Activity dashboard = openTrainings("ravi.kumar");
        assertTrue(shows(dashboard, "Customer Service Excellence"));
        // No learner has rated it: the card shows no stars.
        assertEquals(android.view.View.GONE, dashboard.findViewById(R.id.txvRatingStar).getVisibility());
        tap(dashboard, R.id.imgInterest);
        // The thank-you text only appears after the server has answered the interest request.
        waitUntil("the interest reply", () -> shows(dashboard, "Thank you for your interest in Customer Service Excellence"));
    }

    @Test
    public void aTeacherGetsTheTeachingTabs() {
        // The detail is opened directly below because openCourse would wait for an OVERVIEW tab
        // the teacher view lacks.
        Activity dashboard = openDashboard("lms.teacher", "Teacher@123");
        await("the taught courses", () -> shows(dashboard, "Data Analytics with Python - DAP Batch 7"));
        tapText(dashboard, "Data Analytics with Python - DAP Batch 7");
        Activity detail = followStartedActivity(dashboard);
        // The teacher sees DASHBOARD in place of OVERVIEW and LEARNERS in place of BATCHMATES.
        assertEquals(Arrays.asList("DASHBOARD", "MODULES", "SESSIONS", "ASSIGNMENTS", "ASSESSMENTS", "DISCUSSIONS",
                "LEARNERS", "TESTIMONIALS", "FEEDBACK"), tabTitles(detail));
    }

    @Test
    public void withoutNetworkTheTrainingsShowTheNotice() {
        Activity landing = signIn("els.learner", "Learner@123");
        waitUntil("the landing tiles", () -> shows(landing, "Trainings"));
        // Cut after the landing tiles show, so sign-in itself still used the network.
        goOffline();
        tapText(landing, "Trainings");
        Activity dashboard = followStartedActivity(landing);
        await("the notice", () -> shows(dashboard, app().getString(R.string.error_network_not_available)));
        assertTrue(!shows(dashboard, PF));
    }

    static java.util.List<String> tabTitles(Activity detail) {
        com.google.android.material.tabs.TabLayout tabs = detail.findViewById(R.id.tabs);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with no text into "null" instead of throwing, so the list
            // comparison fails with that entry shown.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }
}
