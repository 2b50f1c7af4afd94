/*
 * Exercises a course assignment's detail screen. It downloads the brief through the
 * DownloadManager, uploads a picked file and replaces it while unmarked, refuses a file of an
 * unsupported type, and shows a marked submission without an update action. The file picker and
 * the download queue are Robolectric shadows, so picks are answered with receiveResult and
 * downloads are read back from the shadow's request list. Storage permissions are granted before
 * each test.
 */
package com.selvitra.jobs.learning;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selvitra.R;
import com.selvitra.assignment.activities.AssignmentDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AssignmentTest extends CourseJobTest {

    @Before
    public void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens the course section for that learner and course card and waits for the title in its
     * list, then opens the assignment and waits for its brief.
     */
    private static AssignmentDetailActivity openAssignment(String learner, String courseCard, String title, String brief) {
        Activity course = openCourseSection(learner, courseCard, R.id.rltAssignments);
        waitFor("the course's assignments", () -> shows(course, title));
        return openAssignment(course, title, brief);
    }

    private static AssignmentDetailActivity openAssignment(Activity course, String title, String brief) {
        tapText(course, title);
        AssignmentDetailActivity detail = (AssignmentDetailActivity) followStartedActivity(course);
        waitFor("the assignment", () -> shows(detail, brief));
        return detail;
    }

    private static AssignmentDetailActivity openAssignment() {
        // The default case is the data-analytics course's "Clean a data set" assignment for the
        // LMS learner.
        return openAssignment("lms.learner", DATA_ANALYTICS, "Clean a data set", "Upload your notebook.");
    }

    /** Picks the file in the file manager that the upload button opens. */
    private static void pick(AssignmentDetailActivity detail, String name) throws Exception {
        // Takes the chooser the upload button started and checks it is ACTION_CHOOSER. It then
        // writes a small file with that name into a new temp directory and returns the file's Uri
        // as the result.
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        File file = new File(Files.createTempDirectory("picked").toFile(), name);
        Files.writeString(file.toPath(), "my work");
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void pickAndSubmit(AssignmentDetailActivity detail, String name) throws Exception {
        pick(detail, name);
        // The picked file's name must show before submit is tapped.
        assertTrue(shows(detail, name));
        tap(detail, R.id.txvSubmitUpload);
    }

    /** The address of the download that the screen asked the DownloadManager for last. */
    private static String lastDownload(Activity activity) {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        String last = null;
        // Request ids are walked from 0 up to and including the request count, keeping the last id
        // that has a request, so the newest download's Uri is returned, or null when there is
        // none.
        for (long id = 0; id <= downloads.getRequestCount(); id++) {
            if (downloads.getRequest(id) != null) {
                last = shadowOf(downloads.getRequest(id)).getUri().toString();
            }
        }
        return last;
    }

    @Test
    public void learnerDownloadsTheBriefUploadsWorkAndReplacesIt() throws Exception {
        AssignmentDetailActivity detail = openAssignment();
        assertTrue(shows(detail, "dataset-brief.pdf"));
        tap(detail, R.id.imgDownload);
        // The brief must be fetched from the server's generated-files path.
        assertTrue(lastDownload(detail).endsWith("/files/gen/dataset-brief.pdf"));

        tap(detail, R.id.txvUploadFile);
        pickAndSubmit(detail, "cleaned.pdf");
        // The shown name has text before -cleaned.pdf, so only its ending is matched, and the
        // action must now read Re-upload assignment.
        waitFor("the submitted file", () -> shows(detail, "Re-upload assignment") && showsPart(detail, "-cleaned.pdf"));

        // Not yet marked: the file may be replaced.
        tapText(detail, "Update");
        // After Update, the second file takes the first one's place, so the old name must no
        // longer show.
        pickAndSubmit(detail, "cleaned-v2.pdf");
        waitFor("the replaced file", () -> showsPart(detail, "-cleaned-v2.pdf"));
        assertFalse(showsPart(detail, "-cleaned.pdf"));
    }

    @Test
    public void aFileOfAnotherTypeCannotBeSubmitted() throws Exception {
        AssignmentDetailActivity detail = openAssignment();
        tap(detail, R.id.txvUploadFile);
        // An .exe pick must be refused with the supported-types toast, and the submit button must
        // stay hidden.
        pick(detail, "setup.exe");
        assertEquals(detail.getString(R.string.file_supporeted_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.findViewById(R.id.txvSubmitUpload).isShown());
    }

    @Test
    public void aMarkedSubmissionShowsItsMarksAndCannotBeReplaced() {
        // meera.iyer's lab report (graded, out of 10, pass at 4) has been marked 8.
        Activity course = openCourseSection("meera.iyer", DATA_CLEANING, R.id.rltAssignments);
        // This learner's course comes from the seed with the lab report already submitted and
        // marked.
        waitFor("the course's assignments", () -> shows(course, "Lab report"));
        // Its row: open until its end date, submitted, marked (out of 10), to be viewed.
        assertTrue(shows(course, "End Date Feb 28, 2030") && shows(course, "Submitted") && shows(course, " Graded")
                && shows(course, "10 Marks") && shows(course, "View"));
        AssignmentDetailActivity detail = openAssignment(course, "Lab report", "Report what you cleaned and why.");
        // The detail must show the grading, the out-of mark 10 and the pass mark 4.
        assertTrue(shows(detail, "Graded") && shows(detail, "10") && shows(detail, "4"));
        assertTrue(shows(detail, "meera-lab-report.pdf") && shows(detail, "8"));
        // A marked submission offers no Update action.
        assertFalse(shows(detail, "Update"));
    }
}
