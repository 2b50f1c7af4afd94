/*
 * Drives the whole create-post flow in the app. It signs in and opens the feed, then taps the feed
 * fragment's filter button, which starts the post screen. On that screen it checks the blank-title
 * and blank-attachment errors in that order, attaches a generated PNG through a simulated gallery
 * pick, and sends. After closing the thank-you dialog, it reopens the feed to find the new post
 * and open its page viewer. Sign-in, waiting, tapping and text collection come from the
 * FeedScreens helpers and their base class.
 */
package com.selvitra.jobs.feed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.selvitra.R;
import com.selvitra.ui.activity.CreatePostActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.course.AnnouncementFragment;
import app.dialogs.SurveyThankDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreatePostTest extends FeedScreens {

    /** A post with a title, a description and a gallery picture is published, thanked for and shown in the feed. */
    @Test
    public void aNewPostShowsInTheFeed() throws Exception {
        // Both storage permissions are granted to the application before any screen opens, so the
        // later gallery pick runs as if the user had allowed them.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The landing is kept because the feed is opened from it a second time at the end.
        Activity landing = signIn("els.learner", "Learner@123");
        FragmentActivity dashboard = openFeed(landing);
        // Here the feed fragment's filter button starts the post screen; followStartedActivity
        // turns the started intent into the running CreatePostActivity.
        click(fragment(dashboard, AnnouncementFragment.class).getView().findViewById(R.id.fabFilter));
        CreatePostActivity post = (CreatePostActivity) followStartedActivity(dashboard);

        // Each field is checked in turn.
        shadowOf(post).clickMenuItem(R.id.action_send);
        // Sending with every field empty must stop at the title check first.
        await("the blank title message", () -> visibleTexts(post).contains("Title can't be blank."));
        // Its bar goes before the next message: one queued behind a shown bar can be lost.
        await("the blank title message to go", () -> !visibleTexts(post).contains("Title can't be blank."));
        type(post, R.id.edtTitle, "Team outing photos");
        type(post, R.id.edtDescription, "Pictures from Saturday's outing.");
        // With title and description filled, the attachment is the next check to fail, which
        // proves the order of validation.
        shadowOf(post).clickMenuItem(R.id.action_send);
        await("the missing attachment message", () -> visibleTexts(post).contains("Attachment can't be blank."));

        // A picture from the gallery.
        tap(post, R.id.fabMenu);
        tap(post, R.id.fabImg);
        // The image button shows a sheet, taken as the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.txvGallery));
        // The gallery choice must start a pick-for-result intent; the test answers it in place of
        // a real gallery.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(app().getCacheDir(), "outing.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 ARGB bitmap compressed as PNG gives a real, decodable image file in the
            // cache directory.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the file's URI with RESULT_OK acts as the user's pick; the screen should then
        // add exactly one preview view.
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ViewGroup images = post.findViewById(R.id.lnrAttachmentImageView);
        await("the attached picture", () -> images.getChildCount() == 1);

        // The third send has every field set, so it publishes; the thank-you dialog is looked up
        // by its class's simple name used as the fragment tag.
        shadowOf(post).clickMenuItem(R.id.action_send);
        await("the thank-you dialog", () -> post.getSupportFragmentManager().findFragmentByTag(SurveyThankDialog.class.getSimpleName()) != null);
        SurveyThankDialog thanks = (SurveyThankDialog) post.getSupportFragmentManager().findFragmentByTag(SurveyThankDialog.class.getSimpleName());
        assertTrue(texts(thanks.getView()).contains("Post Created !"));
        click(thanks.getView().findViewById(R.id.closeBT));
        // Closing the dialog must also finish the post screen.
        assertTrue(post.isFinishing());

        // A fresh feed opened from the kept landing loads a new first page, which must now include
        // the post.
        FragmentActivity again = openFeed(landing);
        assertTrue(rowTexts(feedList(again)).contains("Team outing photos"));
        // The picture post opens its picture as a page.
        click(row(feedList(again), indexOf(feedList(again), "Team outing photos")));
        // The viewer started by the tapped row shows "1/1 Pages" because the post has a single
        // picture.
        Activity pages = followStartedActivity(again);
        await("the post's picture", () -> visibleTexts(pages).contains("1/1 Pages"));
    }
}
