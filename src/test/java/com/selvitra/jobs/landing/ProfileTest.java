/*
 * Drives the profile editor from two directions. One test signs in, opens the editor from the
 * dynamic landing, replaces the photo through a gallery pick and renames the learner, then checks
 * the new name on the landing header, the analytics page and a later sign-in. The other feeds the
 * editor a blank name, a short phone number and a bad email, then drops the network, checking each
 * snackbar and that the editor stays open. Activity results reach a screen only when the test
 * hands them in with receiveResult, so each step runs in the order the app would see it.
 */
package com.selvitra.jobs.landing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.base.persistence.PreferenceStore;
import com.selvitra.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends LandingScreens {

    /** A photo as the gallery hands it back. */
    private static Uri galleryPhoto() throws Exception {
        // Writes a 40×40 solid blue PNG into the app's cache directory and returns its file Uri,
        // so the editor gets a real, decodable image, as if the gallery had returned it.
        File photo = new File(app().getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(photo);
    }

    @Test
    public void updateProfileWithAPhotoRefreshesTheHeader() throws Exception {
        // Grants both storage permissions to the application before any screen opens, so the photo
        // steps run with them already held.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity landing = dynamicLanding();
        tapText(landing, "Edit profile");
        // The intent is only peeked, not taken, so followStartedActivity can still consume it. It
        // is kept to hand the editor's result back to the landing later.
        Intent editIntent = shadowOf(landing).peekNextStartedActivity();
        Activity profile = followStartedActivity(landing);
        assertTrue(shown(profile, "asha.rao@example.com"));

        // A photo from the gallery, then a new name.
        tap(profile, R.id.imgEditProfile);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Gallery");
        // Choosing Gallery starts an activity for result. Its request is taken here and must be an
        // ACTION_PICK, so receiveResult can answer that exact request with the photo's Uri.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPhoto()));
        // Moves the main looper's clock on 300 ms so work posted after the pick has run before the
        // name is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        type(profile, R.id.edtName, "Asha R");
        tap(profile, R.id.txvUpdate);
        // The editor finishing is taken as the sign that the update's reply arrived.
        waitUntil("the profile reply", profile::isFinishing);
        // The stored avatar address must now point at an uploaded-file path, which shows the photo
        // went with the update.
        assertTrue(PreferenceStore.getInstance(app()).getString("avtar_url").contains("/files/up/"));

        // The landing header shows the change, and so does the next log-in.
        shadowOf(landing).receiveResult(editIntent, Activity.RESULT_OK, null);
        // Once the OK result for the intent peeked earlier is handed back, the landing header must
        // show the new name.
        assertTrue(shown(landing, "Asha R"));
        // The server names her as typed too (her analytics page), with no old last name after it.
        tapText(landing, "My Analytics");
        Activity analytics = followStartedActivity(landing);
        waitUntil("her name on the analytics page", () -> shown(analytics, "Asha R"));
        // A fresh sign-in must show the new name too, so the change is held by the server, not
        // only by the running landing.
        Activity next = signIn("els.learner", "Learner@123");
        waitUntil("the new name", () -> shown(next, "Asha R"));
    }

    @Test
    public void wrongEntriesAndNoNetworkKeepTheProfile() {
        signIn("els.learner", "Learner@123");
        // Opens the editor directly after sign-in, without the landing, since only its validation
        // and offline handling are checked here.
        Activity profile = launch(com.selvitra.ui.activity.EditProfileActivity.class);
        // A name of a single space must count as blank.
        type(profile, R.id.edtName, " ");
        tap(profile, R.id.txvUpdate);
        assertEquals("Name can't be blank", snackbarText(profile));
        // Each snackbar is waited out before the next tap, so snackbarText then reads the new
        // message rather than the old one.
        waitForBarToGo(profile, "Name can't be blank");
        type(profile, R.id.edtName, "Asha");
        // Five digits must fail the mobile check, while the ten-digit number typed next passes it.
        type(profile, R.id.edtPhone, "12345");
        tap(profile, R.id.txvUpdate);
        assertEquals("Please enter a valid mobile number", snackbarText(profile));
        waitForBarToGo(profile, "Please enter a valid mobile number");
        type(profile, R.id.edtPhone, "9000000001");
        type(profile, R.id.edtPersonalEmail, "asha@");
        tap(profile, R.id.txvUpdate);
        assertEquals("Please enter a valid personal email", snackbarText(profile));
        waitForBarToGo(profile, "Please enter a valid personal email");

        type(profile, R.id.edtPersonalEmail, "asha@example.org");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the form is otherwise valid, so the network message must be the
        // one shown and the editor must not finish.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(profile, R.id.txvUpdate);
        assertEquals(app().getString(R.string.error_network_not_available), snackbarText(profile));
        assertFalse(profile.isFinishing());
    }
}
