package com.selvitra.jobs.learning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.selvitra.R;
import com.selvitra.certificates.ui.activity.ViewCertificateActivity;
import com.selvitra.test.PublishAssessmentAnswerService;
import com.selvitra.test.activities.TestActivity;
import com.selvitra.test.review.TakeTestFragment;
import com.selvitra.test.review.TestResultFragment;
import com.selvitra.test.review.TestReviewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AssessmentTest extends CourseJobTest {

    /** Opens the LMS learner's test "Python check" from the course's ASSESSMENTS tab. */
    private static TestActivity openTest() {
        Activity course = openCourseSection(R.id.rltAssessments);
        waitFor("the course's tests", () -> shows(course, "Python check"));
        // The test is open until its end date.
        assertTrue(showsPart(course, "End Date Feb 28, 2030"));
        tapText(course, "Python check");
        TestActivity test = (TestActivity) followStartedActivity(course);
        waitFor("the test summary", () -> shows(test, "Basics of the language."));
        return test;
    }

    /** Starts the test from the summary and closes the instructions with "Continue". */
    private static TakeTestFragment startTest(TestActivity test, int button) {
        tap(test, button);
        AlertDialog instructions = shownDialog(AlertDialog.class);
        instructions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the first question", () -> shows(test, "1/2"));
        // The paper's timer runs on the app's clock, which Robolectric moves on by a frame for each
        // frame an animation asks for, also while a reply is awaited in real time; until the
        // answers go it moves only with the steps.
        ShadowChoreographer.setPaused(true);
        return (TakeTestFragment) test.getCurrentFragment();
    }

    /** Picks option i of the question on screen, as the page's script reports a tap on it. */
    private static void choose(TestActivity test, int option) {
        WebView page = test.getCurrentFragment().getView().findViewById(R.id.m_webview);
        ((TakeTestFragment.JsBridge) shadowOf(page).getJavascriptInterface("Android")).showToast("" + option, true, false);
        pass(10);
    }

    /** The last start of the answer service that the test screen asked for. */
    private static Intent answerServiceStart() {
        Intent sent = lastStartedService(PublishAssessmentAnswerService.class);
        assertNotNull("the answers were not sent", sent);
        return sent;
    }

    /** Runs the answer service that the test screen started, as Android would. */
    private static void runAnswerService() {
        ShadowChoreographer.setPaused(false);
        Robolectric.buildIntentService(PublishAssessmentAnswerService.class, answerServiceStart()).create().handleIntent();
    }

    /** The labels of the pie chart's slices (the chart holds its data in mData). */
    private static List<String> sliceLabels(TestActivity test) throws Exception {
        PieChart chart = test.getCurrentFragment().getView().findViewById(R.id.pieChartStatus);
        Field data = Chart.class.getDeclaredField("mData");
        data.setAccessible(true);
        PieDataSet slices = (PieDataSet) ((PieData) data.get(chart)).getDataSets().get(0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < slices.getEntryCount(); i++) {
            labels.add(slices.getEntryForIndex(i).getLabel());
        }
        return labels;
    }

    @Test
    public void learnerTakesATestThenSeesTheScoreReviewsItAndGetsTheCertificate() throws Exception {
        TestActivity test = openTest();
        assertTrue(shows(test, "Attempt"));
        startTest(test, R.id.btn_take_test);
        WebView page = test.getCurrentFragment().getView().findViewById(R.id.m_webview);
        // The question page is built from the asset templates.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("id=\"option-1\"") && html.contains("Android.showToast"));

        choose(test, 0);
        tap(test, R.id.btn_next);
        assertTrue(shows(test, "2/2"));
        choose(test, 1);
        tap(test, R.id.btn_save);
        Dialog confirm = shownDialog(AlertDialog.class);
        confirm.findViewById(R.id.btn_yes).performClick();
        runAnswerService();

        waitFor("the result", () -> test.getCurrentFragment() instanceof TestResultFragment && showsPart(test, "Your Score : 1/2"));
        assertEquals(List.of("Correct 1", "Incorrect 1"), sliceLabels(test));

        tap(test, R.id.btn_review);
        waitFor("the review", () -> test.getCurrentFragment() instanceof TestReviewFragment && shows(test, "1/2"));
        WebView review = test.getCurrentFragment().getView().findViewById(R.id.m_webview);
        assertTrue(shadowOf(review).getLastLoadDataWithBaseURL().data.contains("checked disabled"));
        test.onBackPressed();
        pass(10);

        // The result has a certificate button: tap it.
        test.getCurrentFragment().getView().findViewById(R.id.btn_certificate).performClick();
        ViewCertificateActivity certificate = (ViewCertificateActivity) followStartedActivity(test);
        assertTrue(shows(certificate, "Python check"));
    }

    /** A test that has no set duration runs untimed, and its answers are still sent. */
    @Test
    public void anUntimedTestIsSubmitted() throws Exception {
        Object store = server.getStore();
        java.lang.reflect.Method byId = store.getClass().getDeclaredMethod("byId", String.class, String.class);
        byId.setAccessible(true);
        ((com.google.gson.JsonObject) byId.invoke(store, "contents", "113")).remove("duration");
        TestActivity test = openTest();
        startTest(test, R.id.btn_take_test);
        choose(test, 0);
        tap(test, R.id.btn_next);
        choose(test, 0);
        tap(test, R.id.btn_save);
        shownDialog(AlertDialog.class).findViewById(R.id.btn_yes).performClick();
        runAnswerService();
        waitFor("the result", () -> showsPart(test, "Your Score : 2/2"));
    }

    @Test
    public void theTimerSubmitsTheAnswersWhenTheTimeRunsOut() {
        TestActivity test = openTest();
        TakeTestFragment taking = startTest(test, R.id.btn_take_test);
        choose(test, 0);
        // The time runs out while the learner is asked to confirm Save: the answers go once.
        tap(test, R.id.btn_save);
        Dialog confirm = shownDialog(AlertDialog.class);
        pass(900_000);
        assertEquals("Time is up. Your answers are being submitted.", ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.btn_yes).performClick();
        assertEquals(1, shadowOf(test.getApplication()).getAllStartedServices().stream()
                .filter(s -> s.getComponent().getClassName().equals(PublishAssessmentAnswerService.class.getName())).count());
        assertEquals("900", answerServiceStart().getStringExtra("test_time_taken"));
        runAnswerService();
        waitFor("the result", () -> showsPart(test, "Your Score : 1/2"));

        // Attempts are left: the learner may take the test again, from a fresh paper.
        startTest(test, R.id.btn_reattempt);
        assertTrue(test.getCurrentFragment() instanceof TakeTestFragment && test.getCurrentFragment() != taking);
        // The first paper's screen went with its result, so the second paper's answers bring one result.
        pass(900_000);
        runAnswerService();
        waitFor("the second result", () -> test.getCurrentFragment() instanceof TestResultFragment);
        assertEquals(1, test.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TestResultFragment).count());
    }

    @Test
    public void withoutNetworkTheTestIsNotLoaded() {
        Activity course = openCourseSection(R.id.rltAssessments);
        waitFor("the course's tests", () -> shows(course, "Python check"));
        ConnectivityManager network = (ConnectivityManager) course.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        tapText(course, "Python check");
        TestActivity test = (TestActivity) followStartedActivity(course);
        assertTrue(shows(test, "No internet connection. Please check your network and try again."));
        assertFalse(shows(test, "Attempt"));
    }
}
