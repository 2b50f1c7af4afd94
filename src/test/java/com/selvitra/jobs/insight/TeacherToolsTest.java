/*
 * Exercises a teacher's batch tools. Every test goes through openCourse, which signs in, taps the
 * second landing card, waits for the dashboard's course header and taps one part of it, reaching
 * CourseDetailActivity. Each page of that screen is a fragment, reached through page and
 * Insight.fragment. Tests that need learner work on the server first call learnerHasWorked, which
 * posts as a learner's app would. Checks then read texts from the view tree, tap rows, follow
 * started activities and inspect Robolectric shadows for downloads, dialogs, toasts and web views.
 */
package com.selvitra.jobs.insight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvitra.AppTest;
import com.selvitra.R;
import com.selvitra.ui.activity.CourseDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 31: a teacher's tools for a batch, from the course card of the teacher's dashboard. */
public class TeacherToolsTest extends AppTest {

    /** Signs in as the LMS teacher, opens Trainings and taps the course card's part given by its id. */
    static CourseDetailActivity openCourse(int part) {
        // signIn returns the landing screen, whose card list holds the Trainings card.
        Activity landing = signIn("lms.teacher", "Teacher@123");
        RecyclerView cards = landing.findViewById(R.id.recyclerView);
        // getChildAt reads the second laid-out child, not an adapter position, so this relies on
        // that card being on screen. The click starts the dashboard, which the next line then
        // picks up.
        cards.getChildAt(1).performClick();
        Activity dashboard = followStartedActivity(landing);
        // The dashboard selects its first page after a short delay.
        waitUntil("the teacher's courses", () -> Insight.later() && dashboard.findViewById(R.id.rltCourseHeader) != null);
        // part is a view id inside the course header. The tests pass ids such as R.id.rltModule or
        // R.id.rltAssignments and each then expects a different fragment's page.
        tap(dashboard, part);
        return (CourseDetailActivity) followStartedActivity(dashboard);
    }

    /** The page of the course screen that this fragment class fills. */
    static View page(CourseDetailActivity course, Class<? extends androidx.fragment.app.Fragment> cls) {
        // Insight.fragment also searches nested child fragments and fails the test when none
        // matches. getView can still be null if that fragment has no view yet.
        return Insight.fragment(course, cls).getView();
    }

    @Test
    public void batchDashboardShowsTheBatchsAnalytics() {
        CourseDetailActivity course = openCourse(R.id.rltCourseHeader);
        // The course header's own part opens the page that DashboardFragment2 fills.
        View page = page(course, app.dashboard.courses.DashboardFragment2.class);
        android.view.ViewGroup cards = page.findViewById(R.id.lnrProgressViewz);
        // The wait is for exactly six cards, one for each heading checked below, so the texts are
        // never read from a partly filled set.
        waitUntil("the batch's analytics", () -> Insight.later() && cards.getChildCount() == 6);
        java.util.List<String> texts = Insight.texts(cards);
        assertTrue(texts.containsAll(Arrays.asList("Live Classess", "Notes", "Videos", "Assignments", "Assessments", "Queries for Faculty")));
        // The batch's note has two pages, its live class lasts 90 minutes, two learners take part.
        assertTrue(texts.containsAll(Arrays.asList("2 Pages", "1:30 Hrs", "2 Students")));
        // The live-class pager is expected to hold a single page for the batch's one live class.
        ViewPager liveClasses = page.findViewById(R.id.liveClassPager);
        assertEquals(1, liveClasses.getAdapter().getCount());
        // The exact string, including its two spaces after "Title", is the label the page renders.
        assertTrue(Insight.texts(page).contains("Title  : Live coding session"));
    }

    @Test
    public void modulesOpenEachStudentsViewOfANote() {
        // Tapping the module part opens the course screen on the page that TeacherModuleFragment
        // fills.
        CourseDetailActivity course = openCourse(R.id.rltModule);
        View page = page(course, app.dashboard.courses.TeacherModuleFragment.class);
        waitUntil("the modules", () -> Insight.later() && Insight.findText(page, "Python basics") != null);
        // findViewById returns the first matching view in the page's tree, so this expands the
        // first module listed. Its contents appear only after this tap.
        page.findViewById(R.id.imgShowContent).performClick();
        waitUntil("the module's contents", () -> Insight.findText(page, "Python syntax") != null);
        // The module's assignment takes more than one submission.
        assertTrue(Insight.texts(page).toString(), Insight.texts(page).contains("Multiple submissions:\nAllowed"));
        // tapText climbs from the text to the nearest view with a click listener, so this taps the
        // content's row. That tap starts the notes screen followed on the next line.
        Insight.tapText(course, "Python syntax");
        Activity notes = followStartedActivity(course);
        RecyclerView students = notes.findViewById(R.id.m_recycler_view);
        // The adapter fills asynchronously, so the test polls until at least one row exists.
        waitUntil("the students' views", () -> students.getAdapter().getItemCount() > 0);
        // The note's card, then one row per learner of the batch.
        assertEquals(3, students.getAdapter().getItemCount());
        // The header texts name both the content type and its module.
        assertTrue(visibleTexts(notes).containsAll(Arrays.asList("Notes", "Python basics")));
        // Row 0 is the note's card, so row 1 is the first learner row. The message argument prints
        // the row's texts if the check fails.
        assertTrue(Insight.texts(Insight.row(students, 1)).toString(), Insight.texts(Insight.row(students, 1)).stream().anyMatch(t -> t.contains("Rahul")));
    }

    /**
     * A learner of the batch has handed in the assignment and taken the test, through the server's
     * actions as the learner's app calls them (each test has a fresh server, so each test calls this).
     */
    static void learnerHasWorked() throws Exception {
        // Insight.logIn returns the token that it cuts out of the login reply with a regular
        // expression.
        String token = Insight.logIn(server.baseUrl(), "meera.iyer", "Learner@123");
        // The answers are a JSON array URL-encoded into a single form field. time_taken=120 is
        // what the review later shows as "Time Taken: 120 sec".
        Insight.post(server.baseUrl(), "saveAnswers", token, "content_id=113&time_taken=120&question="
                + java.net.URLEncoder.encode("[{\"question_id\":1,\"selected_option_id\":\"11\"},{\"question_id\":2,\"selected_option_id\":\"22\"}]", "UTF-8"));
        // The multipart body is built by hand because Insight.post only sends URL-encoded forms.
        // The boundary here must match the one in the Content-Type header set below.
        String boundary = "----stand-in";
        // The body has two parts: the content id field and a file part. The file is named
        // notebook.pdf, the name that the download button later ends with. The body closes with
        // the boundary followed by two dashes.
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"content_id\"\r\n\r\n114\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploaded_path\"; filename=\"notebook.pdf\"\r\n"
                + "Content-Type: application/pdf\r\n\r\n%PDF-1.4 notebook\r\n--" + boundary + "--\r\n";
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "mapi/uploadAssignment").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        // This repeats the success check that Insight.post makes, because this request goes around
        // that helper.
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"status\":1"));
    }

    @Test
    public void sessionsShowAttendanceJoinAndMessageAStudent() throws Exception {
        // The learner marks attendance through the QR-code action, which records an attendance
        // with a current in-time for one of the two students.
        Insight.post(server.baseUrl(), "markLiveClassAttendance", Insight.logIn(server.baseUrl(), "meera.iyer", "Learner@123"), "content_id=115&qr_code=LC115");
        // insert adds a recorded-mode attendance with a one-hour visit for user 3 straight into
        // the server's data. Gson's JsonParser.parse reads leniently, so the unquoted keys and
        // single-quoted values are accepted.
        insert("attendance", (com.google.gson.JsonObject) new com.google.gson.JsonParser().parse(
                "{content_id:115,user_id:3,mode:'recorded',in_time:'2027-01-21 09:00:00',out_time:'2027-01-21 10:00:00'}"));
        // Tapping the live-class part opens the course screen on the page that
        // TeacherLiveClassFragment fills.
        CourseDetailActivity course = openCourse(R.id.rltLiveClass);
        View page = page(course, app.dashboard.courses.TeacherLiveClassFragment.class);
        waitUntil("the sessions", () -> Insight.later() && Insight.findText(page, "Live coding session") != null);
        // One of the two students came (in person), the other watched the recording.
        assertEquals(2, java.util.Collections.frequency(Insight.texts(page), "1 Students"));
        Insight.tapText(course, "Live coding session");
        // The attendance screen is started asynchronously, so the test polls for the start request
        // before following it.
        waitUntil("the session's attendance", () -> shadowOf(course).peekNextStartedActivity() != null);
        Activity session = followStartedActivity(course);
        assertTrue(visibleTexts(session).containsAll(Arrays.asList("Live Class", "Live coding session", "Rahul Nair")));
        RecyclerView students = session.findViewById(R.id.recyclerView);
        // There is one row for each learner of the batch.
        assertEquals(2, students.getAdapter().getItemCount());
        // Meera marked her attendance just now: her row counts the minutes and shows the clock time she came in.
        Insight.row(students, Insight.rowWith(students, "Meera Iyer")).findViewById(R.id.rltTopView).performClick();
        // The row is looked up again after the tap because the click can rebind it. rowWith scans
        // the rows from position 0 and fails when no row shows the name.
        java.util.List<String> meera = Insight.texts(Insight.row(students, Insight.rowWith(students, "Meera Iyer")));
        // The time spent is 0.0 mins because attendance was marked moments earlier. The clock time
        // is matched by pattern, for example "In Time: 09:05 AM", because it depends on when the
        // test runs.
        assertTrue(meera.toString(), meera.contains("Total Visit 1 | Total Time Spent 0.0 mins") && meera.stream().anyMatch(t -> t.matches("In Time: \\d\\d:\\d\\d [AP]M")));

        // Join: the server answers that the class (on 20 Jan 2027) is not running now.
        Insight.row(students, 0).findViewById(R.id.txvViewrecordedSession).performClick();
        // The server's refusal appears as text on the same screen rather than as a new activity,
        // so the test polls the visible texts.
        waitUntil("the join reply", () -> visibleTexts(session).contains("This live class is not running now"));

        // Message one student: the compose screen opens with that student as the recipient.
        Insight.row(students, Insight.rowWith(students, "Meera Iyer")).findViewById(R.id.txvSendMessage).performClick();
        // getNextStartedActivity consumes the start request, so the compose intent is inspected
        // here and launched by hand below.
        Intent compose = shadowOf(session).getNextStartedActivity();
        assertEquals(com.selvitra.message.activity.ComposeMessageActivity.class.getName(), compose.getComponent().getClassName());
        // students_list carries the chosen recipients as parcelables. A size of one shows that
        // only this row's student was passed.
        java.util.ArrayList<?> to = compose.getParcelableArrayListExtra("students_list");
        assertEquals(1, to.size());
        assertEquals("Meera Iyer", ((com.selvitra.model.BatchUserResponseModel.UserData) to.get(0)).getName());
        // The compose screen is launched with the exact intent the session screen built.
        Activity message = launch(com.selvitra.message.activity.ComposeMessageActivity.class, compose);
        type(message, R.id.edtSubject, "Live coding session");
        type(message, R.id.edtMessage, "Please bring your notebook.");
        // menuTap idles the looper first, so the toolbar menu is inflated before the send item is
        // looked up.
        Insight.menuTap(message, R.id.action_send);
        // The compose screen finishing is the sign that the send call returned.
        waitUntil("the message sent", () -> message.isFinishing());
        assertEquals("Message sent", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The teacher's sent messages now hold it.
        String sent = Insight.post(server.baseUrl(), "messageList",
                com.base.persistence.PreferenceStore.getInstance(app()).getString("token"), "type=sent&message_text=bring+your+notebook");
        // The message text filter narrows the teacher's sent list, and the reply is checked for
        // the subject. The reply is also the assertion message if the check fails.
        assertTrue(sent, sent.contains("Live coding session"));
    }

    @Test
    public void assignmentSubmissionsAreDownloadedAndMarked() throws Exception {
        // The assignment list needs a submission on the server, so one is made first.
        learnerHasWorked();
        CourseDetailActivity course = openCourse(R.id.rltAssignments);
        View page = page(course, app.dashboard.courses.TeacherAssignmentListFragment.class);
        // Insight.later is part of the condition so that delayed posts can run between polls.
        waitUntil("the assignments", () -> Insight.later() && Insight.findText(page, "Clean a data set") != null);
        Insight.tapText(course, "Clean a data set");
        Activity assignment = followStartedActivity(course);
        RecyclerView rows = assignment.findViewById(R.id.m_recycler_view);
        waitUntil("the submissions", () -> rows.getAdapter().getItemCount() > 1);
        // Only the position is kept. The row view is fetched again after each action because rows
        // can be rebound.
        int meera = Insight.rowWith(rows, "Meera Iyer");
        View submission = Insight.row(rows, meera);
        assertTrue(Insight.texts(submission).contains("Add Marks"));

        // The submitted file downloads.
        TextView file = submission.findViewById(R.id.btn_download);
        // The download button's text holds the submitted file name.
        assertTrue(file.getText().toString().endsWith("notebook.pdf"));
        file.performClick();
        // Robolectric's DownloadManager shadow counts enqueued requests, so a count of one shows
        // that the tap queued this file.
        android.app.DownloadManager downloads = (android.app.DownloadManager) assignment.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // Marks are checked in the dialog (none, over 30) and by the server (over the assignment's 20).
        for (String[] wrong : new String[][]{{"", "Please enter the marks."}, {"31", "Marks cannot be more than the maximum marks."}}) {
            // Each pass opens a new dialog from the row, enters a wrong value and confirms.
            // Dismissing the dialog at the end of a pass keeps getLatestDialog pointing at the
            // next pass's dialog.
            Insight.row(rows, meera).findViewById(R.id.btn_add_marks).performClick();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.edtMarks)).setText(wrong[0]);
            dialog.findViewById(R.id.btn_yes).performClick();
            // The toast text tells the two cases apart: an empty entry, and 31, which is over the
            // dialog's limit of 30.
            assertEquals(wrong[1], org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // A rejected entry leaves the dialog open.
            assertTrue(dialog.isShowing());
            dialog.dismiss();
        }
        // 25 passes the dialog's limit of 30 but is over the assignment's 20. The refusal
        // therefore comes from the server.
        Insight.row(rows, meera).findViewById(R.id.btn_add_marks).performClick();
        android.app.Dialog tooMany = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) tooMany.findViewById(R.id.edtMarks)).setText("25");
        tooMany.findViewById(R.id.btn_yes).performClick();
        // The server's message is shown on the screen, not as a toast.
        waitUntil("the server's refusal", () -> visibleTexts(assignment).contains("marks must be between 0 and 20"));
        // The row still offers Add Marks, which shows that nothing was saved.
        assertTrue(Insight.texts(Insight.row(rows, meera)).contains("Add Marks"));
        // Marks are given in the dialog; the next load of the submissions shows them.
        Insight.row(rows, meera).findViewById(R.id.btn_add_marks).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtMarks)).setText("15");
        dialog.findViewById(R.id.btn_yes).performClick();
        // The button's label changes to Edit Marks once the save succeeds.
        waitUntil("the marks saved", () -> Insight.texts(Insight.row(rows, meera)).contains("Edit Marks"));
        // A new instance launched with the same intent loads the submissions again from the
        // server. The marks it shows therefore come from what was saved, not from the old screen's
        // state.
        Activity again = launch(assignment.getClass(), assignment.getIntent());
        RecyclerView rowsAgain = again.findViewById(R.id.m_recycler_view);
        waitUntil("the submissions again", () -> rowsAgain.getAdapter().getItemCount() > 1);
        // The saved mark of 15 and the changed button label are both expected on the reloaded row.
        assertTrue(Insight.texts(Insight.row(rowsAgain, Insight.rowWith(rowsAgain, "Meera Iyer"))).containsAll(Arrays.asList("15", "Edit Marks")));

    }

    @Test
    public void assessmentShowsEachStudentsTest() throws Exception {
        // The attempt reviewed below is the one learnerHasWorked submitted.
        learnerHasWorked();
        CourseDetailActivity course = openCourse(R.id.rltAssessments);
        View page = page(course, app.dashboard.courses.TeacherAssessmentListFragment.class);
        waitUntil("the assessments", () -> Insight.later() && Insight.findText(page, "Python check") != null);
        Insight.tapText(course, "Python check");
        Activity assessment = followStartedActivity(course);
        RecyclerView rows = assessment.findViewById(R.id.m_recycler_view);
        // As in the assignment test, the learner's row is expected among more than one row.
        waitUntil("the attempts", () -> rows.getAdapter().getItemCount() > 1);
        View attempt = Insight.row(rows, Insight.rowWith(rows, "Meera Iyer"));
        // The whole row takes the tap, which starts the review screen.
        attempt.performClick();
        Activity review = followStartedActivity(assessment);
        // The student's summary heads the review; the server's answer sheet replaces the "not found" text.
        assertTrue(visibleTexts(review).containsAll(Arrays.asList("Meera Iyer", "Score: 1", "Time Taken: 120 sec")));
        // no_result_tv goes GONE once the answer sheet arrives. Waiting for GONE rather than just
        // not VISIBLE matches exactly what the screen sets.
        waitUntil("the student's answers", () -> review.findViewById(R.id.no_result_tv).getVisibility() == View.GONE);
        // Her right choice of the first question is shown ticked as right.
        org.robolectric.shadows.ShadowWebView sheet = shadowOf((android.webkit.WebView) review.findViewById(R.id.m_webview));
        // The sheet is loaded with loadDataWithBaseURL, whose last call the shadow records.
        waitUntil("the answer sheet", () -> sheet.getLastLoadDataWithBaseURL() != null);
        // The raw HTML is checked for an exact class attribute, so any change to the generated
        // markup breaks this check.
        assertTrue(sheet.getLastLoadDataWithBaseURL().data.contains("class=\"option showanswera3\""));
    }

    @Test
    public void offlineATabGivesTheNetworkMessage() {
        CourseDetailActivity course = openCourse(R.id.rltCourseHeader);
        // The network is cut only after the course screen has opened, so only the page loaded
        // afterwards sees it.
        Insight.goOffline();
        ViewPager tabs = course.findViewById(R.id.viewpager);
        // Moving to page 1 makes that page fetch its data, and the fetch now finds no network.
        tabs.setCurrentItem(1);
        waitUntil("the network message", () -> Insight.later()
                && visibleTexts(course).contains("No internet connection. Please check your network and try again."));
        // The module page shows no module title, so nothing was fetched for it.
        assertEquals(null, Insight.findText(page(course, app.dashboard.courses.TeacherModuleFragment.class), "Python basics"));
    }
}
