/*
 * Covers the ULS programme dashboard, reached through openDashboard for the ULS learner account. A
 * programme lists its semesters; tapping a semester lists its course sections in place on the same
 * screen. A section opens its course detail only once the semester has started, otherwise the
 * dashboard shows a notice. An external course opens its detail from its banner. Tab titles are
 * read with the trainings test's helper.
 */
package com.selvitra.jobs.courses;

import android.app.Activity;

import com.selvitra.R;
import com.selvitra.ui.activity.CourseDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ULS programme dashboard: programmes, their semesters and courses, external courses. */
public class UlsDashboardTest extends CoursesTestBase {

    /**
     * Programme title whose appearance signals the dashboard has loaded.
     */
    static final String PROGRAMME = "B.Tech Computer Science - 2026-2030";

    @Test
    public void aSemesterListsItsCoursesAndACourseOpensItsChapters() {
        Activity dashboard = openDashboard("uls.learner", "Learner@123");
        await("the programmes", () -> shows(dashboard, PROGRAMME));
        assertTrue(shows(dashboard, "Semester 1"));
        // Both the first and the last semester are listed.
        assertTrue(shows(dashboard, "Semester 8"));

        tapText(dashboard, "Semester 1");
        await("the semester's courses", () -> shows(dashboard, "Engineering Mathematics I - Semester 1 Section A"));
        tapText(dashboard, "Engineering Mathematics I - Semester 1 Section A");
        Activity detail = followStartedActivity(dashboard);
        // A ULS course opens the same detail activity class the trainings tab uses.
        assertEquals(CourseDetailActivity.class, detail.getClass());
        assertEquals(Arrays.asList("OVERVIEW", "CHAPTERS", "ASSIGNMENTS", "ASSIGNMENTS", "BATCHMATES"), TrainingsTest.tabTitles(detail));
        tapText(detail, "CHAPTERS");
        // The chapters appear only after the CHAPTERS tab is selected.
        await("the chapters", () -> shows(detail, "Calculus"));
    }

    @Test
    public void aSemesterOpensOnlyAfterItsStartDate() {
        Activity dashboard = openDashboard("uls.learner", "Learner@123");
        await("the programmes", () -> shows(dashboard, PROGRAMME));
        tapText(dashboard, "Semester 8");
        await("the semester's courses", () -> shows(dashboard, "Final Year Project - Semester 8 Section A"));
        tapText(dashboard, "Final Year Project - Semester 8 Section A");
        // Nothing is started for a semester that has not begun; the notice appears instead.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(shows(dashboard, app().getString(R.string.course_not_started)));
    }

    @Test
    public void anExternalCourseOpensItsDetail() {
        Activity dashboard = openDashboard("uls.learner", "Learner@123");
        await("the programmes", () -> shows(dashboard, "Communication Skills (online)"));
        // The banner is tapped by id, since the external course is opened from its image.
        tap(dashboard, R.id.imgCourseBanner);
        Activity detail = followStartedActivity(dashboard);
        // An external course shows only its overview and chapters.
        assertEquals(Arrays.asList("OVERVIEW", "CHAPTERS"), TrainingsTest.tabTitles(detail));
    }
}
