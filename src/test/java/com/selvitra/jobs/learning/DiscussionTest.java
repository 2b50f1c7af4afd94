/*
 * Follows a learner through a course discussion. The thread opens from the discussions tab, a
 * blank comment is not posted, and a real one is posted and listed. Back on the course, the
 * comment count rises once the thread's result is handed back. Reopening the thread checks that
 * the comment comes back from the server with a readable time.
 */
package com.selvitra.jobs.learning;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selvitra.R;
import com.selvitra.ui.activity.DiscussionCommentsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscussionTest extends CourseJobTest {

    private static DiscussionCommentsActivity openThread(Activity course) {
        tapText(course, "Share a chart you like");
        DiscussionCommentsActivity thread = (DiscussionCommentsActivity) followStartedActivity(course);
        // The thread may be empty or may already hold the comment, so either text counts as
        // loaded.
        waitFor("the thread", () -> shows(thread, "Nothing to show yet.") || shows(thread, "A bar chart of sales by month"));
        return thread;
    }

    @Test
    public void learnerReadsADiscussionAndPostsAComment() {
        Activity course = openCourseSection(R.id.rltDiscussions);
        waitFor("the discussions", () -> shows(course, "Share a chart you like"));
        assertTrue(shows(course, "Post a link and say why.") && shows(course, "0 Comment"));
        DiscussionCommentsActivity thread = openThread(course);
        // The course started the thread for result, and the intent is kept so the thread's result
        // can be returned after back is pressed.
        Intent opened = shadowOf(course).getNextStartedActivityForResult().intent;

        // Blank text is not sent.
        type(thread, R.id.edtMessage, "   ");
        tap(thread, R.id.fabSend);
        // A message of only spaces must leave the thread empty.
        assertTrue(shows(thread, "Nothing to show yet."));
        type(thread, R.id.edtMessage, "A bar chart of sales by month");
        tap(thread, R.id.fabSend);
        TextView input = thread.findViewById(R.id.edtMessage);
        // An emptied input is taken as the sign that the post went through.
        waitFor("the posted comment", () -> input.getText().length() == 0);
        assertTrue(shows(thread, "A bar chart of sales by month"));

        // Back on the course, the discussion counts the comment; the server holds it.
        thread.onBackPressed();
        ShadowActivity closed = shadowOf(thread);
        // Hands the thread's result code and intent back to the course by hand, and the course
        // must then read 1 Comment.
        shadowOf(course).receiveResult(opened, closed.getResultCode(), closed.getResultIntent());
        pass(10);
        assertTrue(shows(course, "1 Comment"));
        DiscussionCommentsActivity again = openThread(course);
        // A reopened thread must list the comment, which shows the server holds it.
        assertTrue(shows(again, "A bar chart of sales by month"));
        // The listed comment's time reads as just posted (a date the app cannot parse shows as 1 Jan 1970).
        assertTrue(visibleTexts(again).toString(), showsPart(again, "second"));
    }
}
