/*
 * Robolectric test of a course survey opened from the course's last tab. Questions come one at a
 * time, and each must be answered before Next moves on. The last Next starts the answer-publishing
 * service, which the test runs by hand so that the thank-you dialog appears. After the activity
 * result is fed back to the course, the same survey reopens read-only, with the chosen option, the
 * star rating and the wheel position kept. openFeedback reaches the survey list; touchStars rates
 * with a real touch.
 */
package com.selvitra.jobs.learning;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.base.wheel.WheelView;
import com.selvitra.R;
import com.selvitra.feedback.PublishSurveyAnswerService;
import com.selvitra.feedback.activities.SurveyMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SurveyTest extends CourseJobTest {

    /** The course's FEEDBACK tab: the learner opens the course and swipes to the last tab. */
    private static Activity openFeedback() {
        Activity course = openCourseSection(R.id.rltModule);
        ViewPager pager = course.findViewById(R.id.viewpager);
        // The feedback tab is the pager's last page, so it is chosen as count minus one rather
        // than by a fixed index.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitFor("the surveys", () -> shows(course, "Mid-course survey"));
        return course;
    }

    /** Taps the stars as a finger does, at the given share of the bar's width. */
    private static void touchStars(RatingBar stars, float share) {
        long now = SystemClock.uptimeMillis();
        // Touching at half the height keeps the point inside the bar, and x sets how far along the
        // stars the touch lands; at share 0.7 the test expects a rating of 4.
        float x = stars.getWidth() * share, y = stars.getHeight() / 2f;
        // A down and an up at the same point, 50 ms apart, make a tap. It goes through
        // dispatchTouchEvent, so the rating change arrives as if from the user.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void learnerAnswersTheSurveyOneQuestionAtATimeThenReviewsIt() {
        Activity course = openFeedback();
        assertTrue(shows(course, "End Date Feb 28, 2030") && shows(course, "Attempt"));
        tapText(course, "Mid-course survey");
        // The launching intent is kept so that the survey's result can later be delivered against
        // it with receiveResult.
        Intent opened = shadowOf(course).peekNextStartedActivityForResult().intent;
        SurveyMainActivity survey = (SurveyMainActivity) followStartedActivity(course);
        waitFor("the first question", () -> shows(survey, "Ques : Is the pace right?"));
        assertTrue(shows(survey, "1/3") && shows(survey, "Too fast") && shows(survey, "Too slow"));

        // Each question must be answered before the next.
        tap(survey, R.id.txvNext);
        // Next without an answer stays on the question and shows the warning.
        assertTrue(shows(survey, "Attempt Required... !!"));
        tapText(survey, "Right");
        tap(survey, R.id.txvNext);
        assertTrue(shows(survey, "Ques : Rate the trainer") && shows(survey, "2/3"));
        tap(survey, R.id.txvNext);
        // A star question with no rating also blocks Next, so the counter stays at 2/3.
        assertTrue("an unrated star question was skipped", shows(survey, "2/3"));
        RatingBar stars = survey.findViewById(R.id.ratingBar);
        touchStars(stars, 0.7f);
        assertEquals(4f, stars.getRating(), 0f);
        tap(survey, R.id.txvNext);
        // The last question shows Submit in place of Next.
        assertTrue(shows(survey, "Ques : How many hours a week do you study?") && shows(survey, "Submit"));
        ((WheelView) survey.findViewById(R.id.wheelView)).setCurrentItem(2);
        tap(survey, R.id.txvNext);

        // Submitting starts PublishSurveyAnswerService, and the last such start carries the
        // answers and the final-attempt flag.
        Intent sent = lastStartedService(PublishSurveyAnswerService.class);
        assertNotNull("the answers were not sent", sent);
        assertTrue(sent.getBooleanExtra("is_final_attempt", false));
        // Robolectric does not run an IntentService by itself, so the test builds it with the sent
        // intent and calls handleIntent to publish the answers.
        Robolectric.buildIntentService(PublishSurveyAnswerService.class, sent).create().handleIntent();
        waitFor("the thank-you dialog", () -> survey.getSupportFragmentManager().findFragmentByTag("SurveyThankDialog") != null);
        DialogFragment thanks = (DialogFragment) survey.getSupportFragmentManager().findFragmentByTag("SurveyThankDialog");
        assertTrue(((TextView) thanks.getDialog().findViewById(R.id.txvTextMessage)).getText().toString().equals("Thank You !"));
        // A survey's thank-you shows no ticket id.
        assertFalse(thanks.getDialog().findViewById(R.id.txvTicketId).isShown());
        thanks.getDialog().findViewById(R.id.closeBT).performClick();
        assertTrue(survey.isFinishing());

        // Back on the list the survey is done: it opens read-only with the answers given.
        ShadowActivity closed = shadowOf(survey);
        // The course only learns the survey is finished through this result, delivered with the
        // survey's own code and data as a real return would be.
        shadowOf(course).receiveResult(opened, closed.getResultCode(), closed.getResultIntent());
        tapText(course, "Mid-course survey");
        SurveyMainActivity review = (SurveyMainActivity) followStartedActivity(course);
        waitFor("the answers", () -> shows(review, "Ques : Is the pace right?"));
        // The earlier answer comes back selected, and the other options stay unselected.
        assertTrue(viewShowing(review, "Right").isSelected() && !viewShowing(review, "Too fast").isSelected());
        tap(review, R.id.txvNext);
        assertEquals(4f, ((RatingBar) review.findViewById(R.id.ratingBar)).getRating(), 0f);
        tap(review, R.id.txvNext);
        WheelView hours = review.findViewById(R.id.wheelView);
        assertEquals(2, hours.getCurrentItem());
        // A disabled wheel shows the survey is now read-only.
        assertFalse(hours.isEnabled());
        // In review the last button reads Finish, and tapping it just closes the survey.
        assertTrue(shows(review, "Finish"));
        tap(review, R.id.txvNext);
        assertTrue(review.isFinishing());
    }
}
