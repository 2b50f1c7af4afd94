/*
 * Covers video playback and offline saving for videos. openVideo walks from the trainings
 * dashboard to the module's video, checks that it opens the preview screen, and waits for the
 * player page to load in its WebView. The page URL names the server, the content id and the stored
 * sign-in token. Saving and sharing reuse the notes test's menu and download helpers, with one
 * queued download. A video reached from the content list first asks for a language, which the
 * player URL then carries.
 */
package com.selvitra.jobs.courses;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.contentviewer.activity.VideoDetailActivity;
import com.selvitra.contentviewer.activity.VideoPreviewActivity;
import com.selvitra.offline_library.service.SaveToOfflineService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching videos: the player page with the token, language, save to the offline library, share. */
public class VideosTest extends CoursesTestBase {

    static Activity openVideo() {
        Activity dashboard = TrainingsTest.openTrainings();
        Activity detail = TrainingsTest.openCourse(dashboard, TrainingsTest.PF);
        tapText(detail, "MODULES");
        await("the modules", () -> shows(detail, "Getting started"));
        tapText(detail, "Getting started");
        await("the contents", () -> shows(detail, "Welcome video"));
        tapText(detail, "Welcome video");
        Activity video = followStartedActivity(detail);
        // The module's video opens the preview screen, not the detail screen that the content list
        // uses.
        assertEquals(VideoPreviewActivity.class, video.getClass());
        // The WebView has no URL until the player page starts loading, so the wait ends on a
        // non-null URL.
        await("the player", () -> shadowOf((WebView) video.findViewById(R.id.m_web_view)).getLastLoadedUrl() != null);
        return video;
    }

    static String playerUrl(Activity video) {
        // Returns null until the player page has been loaded.
        return shadowOf((WebView) video.findViewById(R.id.m_web_view)).getLastLoadedUrl();
    }

    @Test
    public void aVideoPlaysOnTheServerAndSavesForOffline() {
        Activity video = openVideo();
        // The token saved at sign-in is expected in the player URL.
        String token = PreferenceStore.getInstance(app()).getString("token");
        // The URL is passed as the failure message so a mismatch shows it in full.
        assertTrue(playerUrl(video), playerUrl(video).startsWith(server.baseUrl() + "Embed/"));
        // Content id 102 and the stored token appear as consecutive query values.
        assertTrue(playerUrl(video), playerUrl(video).contains("=102&token=" + token));

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        await("the offline menu", () -> NotesTest.menu(video).findItem(R.id.save_offline) != null);
        NotesTest.menu(video).performIdentifierAction(R.id.save_offline, 0);
        Intent save = startedService(SaveToOfflineService.class);
        Robolectric.buildService(SaveToOfflineService.class, save).create().startCommand(0, 1);
        // A single download is queued for the video file.
        NotesTest.DownloadWait.until(1);
        completeDownloads();
        await("saved to offline", () -> "Saved to Offline".contentEquals(NotesTest.menu(video).findItem(R.id.save_offline).getTitle()));
        File folder = new File(Environment.getExternalStorageDirectory(), "com.selvitra/.videos");
        assertTrue(new File(folder, "video-102.mp4").exists());

        NotesTest.menu(video).performIdentifierAction(R.id.share, 0);
        Intent share = shadowOf(video).getNextStartedActivity();
        assertEquals("video/*", share.getType());
        // The shared URI comes from the app's FileProvider authority, not a raw file path.
        assertTrue(share.getData().toString().startsWith("content://com.selvitra.provider/"));
    }

    @Test
    public void videoDetailAsksTheLanguageThenPlaysInIt() {
        // Uses another learner account whose content list holds this video.
        Activity contents = openLmsContentList("lms.learner");
        // The row may lie past the visible part of the list, so it is scrolled into view first.
        RecyclerViews.scrollTo(contents, "Pandas in ten minutes");
        tapText(contents, "Pandas in ten minutes");
        Activity video = followStartedActivity(contents);
        // From the content list the video opens its detail screen, not the preview screen.
        assertEquals(VideoDetailActivity.class, video.getClass());

        await("the language choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = languages.getListView();
        // Selects the first offered language and then confirms it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the video details", () -> shows(video, "DataFrames by example."));

        tap(video, R.id.watchnowBT);
        Activity player = followStartedActivity(video);
        await("the player", () -> playerUrl(player) != null);
        // The player URL names content 112 and carries a token.
        assertTrue(playerUrl(player), playerUrl(player).contains("=112&token="));
        // The chosen language is the URL's last parameter.
        assertTrue(playerUrl(player), playerUrl(player).endsWith("&language=English"));
    }

    /** Brings a row of a list into view, as the user scrolls to it. */
    static class RecyclerViews {
        static void scrollTo(Activity activity, String title) {
            androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recyclerView);
            // Scrolls to each position in turn and idles the main looper so layout runs, stopping
            // as soon as the title shows; if it never shows, the loop ends after the last item
            // without failing.
            for (int i = 0; i < list.getAdapter().getItemCount() && !shows(activity, title); i++) {
                list.scrollToPosition(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        }
    }
}
