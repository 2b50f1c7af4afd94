/*
 * Drives the Recruitments tile of the dashboard under Robolectric: the Jobs tab's post list, its
 * filter sheet, a like and the job description download, then a referral with a picked CV that
 * must show up in the My Referrals tab. Both tests open the tile through inherited EnterpriseTest
 * helpers and reach each tab through tab, which looks inside the RecruitmentFragment's child
 * fragments. Server replies arrive asynchronously, so each check on list contents first waits with
 * await.
 */
package com.selvitra.jobs.enterprise;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.recruitment.dialog.FilterBottomSheet;
import app.recruitment.dialog.UploadReferralDialog;
import app.recruitment.jobs.JobsFragment;
import app.recruitment.jobs.RecruitmentFragment;
import app.recruitment.jobs.ReferralFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecruitmentTest extends EnterpriseTest {

    /**
     * Returns the first child fragment of the shown RecruitmentFragment that is an instance of
     * cls. If no such tab has been created yet, the test fails with an AssertionError naming the
     * class, which is why the referral test moves the pager to page 1 first.
     */
    static Fragment tab(DashboardActivity dashboard, Class<? extends Fragment> cls) {
        Fragment recruitment = shown(dashboard);
        assertTrue(recruitment instanceof RecruitmentFragment);
        for (Fragment f : recruitment.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("No tab " + cls.getSimpleName());
    }

    /** Job posts: the list of type 15, the filter sheet, a like and the job description download. */
    @Test
    public void jobPostsFilterLikeAndDownload() {
        DashboardActivity dashboard = openTile("Recruitments");
        JobsFragment jobs = (JobsFragment) tab(dashboard, JobsFragment.class);
        RecyclerView list = jobs.getView().findViewById(R.id.recyclerView);
        await("the job posts", () -> count(list) == 2);
        assertEquals("Regional Sales Manager", text(row(list, 0), R.id.txvJobProfile));
        assertEquals("Open", text(row(list, 0), R.id.txvJobStatus));
        assertEquals("On Hold", text(row(list, 1), R.id.txvJobStatus));
        assertEquals("\u20B925000", text(row(list, 0), R.id.txvRewardAmount));

        // The filter sheet keeps the open posts only.
        jobs.getView().findViewById(R.id.fabFilter).performClick();
        settle();
        // The sheet is taken as the first child fragment of the jobs tab, so it must be the only
        // one attached there when the filter button is tapped.
        FilterBottomSheet sheet = (FilterBottomSheet) jobs.getChildFragmentManager().getFragments().get(0);
        ListView options = sheet.getDialog().findViewById(R.id.listView);
        // Position 1 among the sheet's options is the choice that the next wait shows to leave a
        // single post.
        options.performItemClick(options.getChildAt(1), 1, 1);
        await("the open posts", () -> count(list) == 1);
        assertEquals("Regional Sales Manager", text(row(list, 0), R.id.txvJobProfile));

        // A like reaches the server and the count goes up by one.
        String likes = text(row(list, 0), R.id.txvLikeCount);
        // The label reads either a phrase starting with "no" or a number and a word. "3 likes"
        // gives before = 3, and the wait then looks for a label starting with "4 like"; that
        // prefix also covers the singular "1 like" after "no likes".
        int before = likes.startsWith("no") ? 0 : Integer.parseInt(likes.split(" ")[0]);
        row(list, 0).findViewById(R.id.txvLike).performClick();
        await("the like", () -> text(row(list, 0), R.id.txvLikeCount).startsWith((before + 1) + " like"));

        // The job description is downloaded from the stand-in.
        assertEquals("jd-rsm.pdf", text(row(list, 0), R.id.txvFileName));
        row(list, 0).findViewById(R.id.lnrAttachment).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request is expected, so the attachment tap must enqueue a single download.
        // Its Uri is the server's base URL plus the files path and the file name shown in the row.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(server.baseUrl() + "files/gen/jd-rsm.pdf",
                shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    /** Referring a candidate: the CV is picked and uploaded, and My Referrals lists it. */
    @Test
    public void referACandidateThenSeeTheReferral() throws Exception {
        DashboardActivity dashboard = openTile("Recruitments");
        JobsFragment jobs = (JobsFragment) tab(dashboard, JobsFragment.class);
        RecyclerView list = jobs.getView().findViewById(R.id.recyclerView);
        await("the job posts", () -> count(list) == 2);

        row(list, 0).findViewById(R.id.txvRefer).performClick();
        settle();
        // The dialog is looked up on the activity's fragment manager under its simple class name,
        // so it must be shown with that tag and not as a child of the jobs tab.
        UploadReferralDialog dialog = (UploadReferralDialog) dashboard.getSupportFragmentManager()
                .findFragmentByTag(UploadReferralDialog.class.getSimpleName());
        assertEquals("Regional Sales Manager", text(dialog.getView(), R.id.txvJobProfile));

        // Submitting without a file is refused.
        dialog.getView().findViewById(R.id.txvSubmit).performClick();
        assertEquals("Please select a file to upload!", ShadowToast.getTextOfLatestToast());

        // The file manager is asked for a file, and the picked CV is attached.
        File cv = new File(app().getCacheDir(), "asha-referral-cv.pdf");
        Files.write(cv.toPath(), "%PDF-1.4 CV".getBytes());
        // The permission is granted before the add-file tap because the test then expects a
        // started activity for result.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.getView().findViewById(R.id.txvAddFile).performClick();
        Intent chooser = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        // Robolectric matches the result to the request by the started intent. Passing the chooser
        // intent back therefore delivers the file's Uri to the activity's result handling, which
        // must pass it on to the dialog.
        shadowOf(dashboard).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cv)));
        settle();
        assertTrue(texts(dialog.getView()).contains("asha-referral-cv.pdf"));

        dialog.getView().findViewById(R.id.txvSubmit).performClick();
        await("the referral reply", () -> "Thank you for your referral".equals(ShadowToast.getTextOfLatestToast()));

        // My Referrals lists the new referral under the job, not yet viewed.
        ((ViewPager) shown(dashboard).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        ReferralFragment referrals = (ReferralFragment) tab(dashboard, ReferralFragment.class);
        RecyclerView referralList = referrals.getView().findViewById(R.id.recyclerView);
        await("the referrals", () -> count(referralList) > 0);
        assertEquals("Regional Sales Manager", text(row(referralList, 0), R.id.txvJobProfile));
        assertEquals("Dec 03, 2026", text(row(referralList, 0), R.id.txvPublishedOn));
        RecyclerView inner = row(referralList, 0).findViewById(R.id.recyclerViewInner);
        String mine = null;
        // Every candidate row is checked because other referrals may sit under the same job. Only
        // the row ending with the CV's file name is asserted on and tapped.
        for (int i = 0; i < count(inner); i++) {
            String name = text(row(inner, i), R.id.txvCandidateProfile);
            if (name.endsWith("asha-referral-cv.pdf")) {
                mine = name;
                assertEquals("Not Viewed", text(row(inner, i), R.id.txvReferralStatus));
                // The CV is downloaded again from the list.
                row(inner, i).findViewById(R.id.txvCandidateProfile).performClick();
            }
        }
        assertTrue("the new referral is listed", mine != null);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        // The latest download request must be the one made by tapping the candidate row, so its
        // Uri ends with the CV's file name.
        assertTrue(shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString().endsWith("asha-referral-cv.pdf"));
    }
}
