/*
 * Covers a course's testimonials. openTestimonials goes from the landing's training list to the
 * course detail screen, selects the tab titled TESTIMONIALS and returns that tab's fragment. The
 * test then checks the empty state and the blank-description toast, attaches a gallery file and
 * saves. It checks the refreshed list and opens the detail screen. Finally it deletes its
 * testimonial while a second one, added directly with insert, survives. Reopening the tab checks
 * what the next list request returns.
 */
package com.selvitra.jobs.feed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selvitra.R;
import com.selvitra.ui.activity.TestimonialDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.course.TestimonialFragment;
import app.dialogs.AddTestimonialDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TestimonialTest extends FeedScreens {

    /** Opens the course's Testimonials tab from the landing's training card. */
    static TestimonialFragment openTestimonials(Activity landing, String course) {
        RecyclerView courses = landing.findViewById(R.id.trainigItemRV);
        // The training list fills asynchronously, so its adapter must have rows before it is
        // searched by text.
        await("the trainings", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0);
        click(row(courses, indexOf(courses, course)).findViewById(R.id.cardView));
        FragmentActivity detail = (FragmentActivity) followStartedActivity(landing);
        TabLayout tabs = detail.findViewById(R.id.tabs);
        int t = 0;
        while (!"TESTIMONIALS".equals(tabs.getTabAt(t).getText().toString())) t++;
        tabs.getTabAt(t).select();
        // The fragment is created only after the tab is selected, and its view later still, so the
        // wait covers both.
        await("the testimonials tab", () -> fragment(detail, TestimonialFragment.class) != null
                && fragment(detail, TestimonialFragment.class).getView() != null);
        return fragment(detail, TestimonialFragment.class);
    }

    /** A testimonial with a file is added, listed, opened and deleted, and only that one goes. */
    @Test
    public void addOpenAndDeleteATestimonial() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity landing = signIn("els.learner", "Learner@123");
        TestimonialFragment testimonials = openTestimonials(landing, "PF Batch Dec 2026");
        FragmentActivity detail = testimonials.getActivity();
        // The course starts with no testimonials, so the tab shows its empty text.
        await("the empty list", () -> texts(testimonials.getView()).contains("No Testimonials"));

        click(testimonials.getView().findViewById(R.id.fabAddTestimonail));
        AddTestimonialDialog add = fragment(detail, AddTestimonialDialog.class);
        View form = add.getView();
        assertTrue(texts(form).toString(), texts(form).contains("PF Batch Dec 2026"));
        click(form.findViewById(R.id.txvSave));
        // Saving without a description is refused with a toast, read through Robolectric's
        // latest-toast record.
        assertEquals("Description can't be blank", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // A picture from the gallery goes with the text.
        click(form.findViewById(R.id.txvAddFileGallery));
        // The pick is started from the detail activity, so the result must be delivered to that
        // activity.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        File picture = new File(app().getCacheDir(), "class.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The file holds just three bytes; the check that follows only looks for the file's
            // name in the form.
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(texts(form).contains("class.png"));
        ((android.widget.EditText) form.findViewById(R.id.edtDesc)).setText("Clear and practical sessions.");
        click(form.findViewById(R.id.txvSave));

        // After the save, the thank-you text appears on the detail activity.
        await("the thanks", () -> visibleTexts(detail).contains("Thank you for your testimonial"));

        // The tab refreshes itself and lists the new testimonial.
        TestimonialFragment now = testimonials;
        await("the new testimonial", () -> ((RecyclerView) now.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        RecyclerView list = now.getView().findViewById(R.id.recyclerView);
        assertTrue(texts(row(list, 0)).contains("Clear and practical sessions."));
        click(row(list, 0).findViewById(R.id.rltRoot));
        Activity opened = followStartedActivity(now.getActivity());
        assertTrue(opened instanceof TestimonialDetailActivity);
        assertTrue(visibleTexts(opened).toString(), visibleTexts(opened).contains("Clear and practical sessions."));

        // The learner wrote another one meanwhile (from another device).
        insert("testimonials", (com.google.gson.JsonObject) new com.google.gson.JsonParser().parse(
                "{batch_id:1,user_id:1,description:'Good exercises.',uploads:'',created:'2026-12-16 10:00:00'}"));

        // Delete the first: the next list request has only the other one.
        click(row(list, 0).findViewById(R.id.imgClose));
        // Deleting the first row, the one added here, empties the shown list without fetching
        // again, even though the inserted testimonial still exists.
        await("the deletion", () -> visibleTexts(now.getActivity()).contains("Testimonial deleted"));
        assertEquals(0, list.getAdapter().getItemCount());
        // Reopening the tab requests the list again, which must now hold only the inserted
        // testimonial.
        TestimonialFragment reopened = openTestimonials(landing, "PF Batch Dec 2026");
        RecyclerView left = reopened.getView().findViewById(R.id.recyclerView);
        await("the other testimonial", () -> left.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(left, 0)).contains("Good exercises."));
    }
}
