/*
 * Tests the certificates and rankings screen reached from the static landing's third card. The
 * first test walks the three cards for certificate types, rankings and the user's certificates. It
 * then opens a certificate and checks that download queues one request for the certificate path,
 * and that share sends that path as text. The second test opens the screen offline and expects the
 * no-internet view. The third launches the certificate viewer directly with the download flag zero
 * or absent, and expects only share in the menu.
 */
package com.selvitra.jobs.insight;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.AppTest;
import com.selvitra.R;
import com.selvitra.certificates.ui.activity.ViewCertificateActivity;
import com.selvitra.ui.activity.StaticLandingScreenActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 34: certificates and rankings, from the static landing card "Certifications & Rankings". */
public class CertificatesTest extends AppTest {

    /** Signs in, opens the static landing and taps its certificates card, as the user does. */
    private static Activity openCertificatesAndRankings() {
        signIn("els.learner", "Learner@123");
        Activity landing = launch(StaticLandingScreenActivity.class);
        RecyclerView cards = landing.findViewById(R.id.recyclerView);
        // The card at index 2 is checked by name before it is clicked, so a change in the order of
        // cards fails here instead of opening the wrong screen.
        assertEquals("Certifications & Rankings", ((android.widget.TextView) cards.getChildAt(2).findViewById(R.id.txvCardName)).getText().toString());
        cards.getChildAt(2).performClick();
        return followStartedActivity(landing);
    }

    @Test
    public void certificateTypesRankingsAndMyCertificatesShowTheServersLists() {
        Activity dashboard = openCertificatesAndRankings();
        assertTrue(visibleTexts(dashboard).contains("Rankings"));

        // After each card, a back press returns to the cards before the next one is tapped.
        tap(dashboard, R.id.card_viewCertificate);
        waitUntil("the certificate types", () -> visibleTexts(dashboard).contains("Gold seller"));

        dashboard.onBackPressed();
        tap(dashboard, R.id.card_viewRanking);
        waitUntil("the rankings", () -> visibleTexts(dashboard).contains("12"));

        dashboard.onBackPressed();
        tap(dashboard, R.id.card_viewTrnAssCertificate);
        waitUntil("my certificates", () -> visibleTexts(dashboard).contains("Workplace Safety"));
        // The row's other texts must show as well as the certificate's title.
        assertTrue(visibleTexts(dashboard).containsAll(java.util.Arrays.asList("Northwind Academy", "Training", "Vikram Mehta")));

        // The row opens the certificate; the server allows its download.
        Insight.tapText(dashboard, "Workplace Safety");
        Activity certificate = followStartedActivity(dashboard);
        assertTrue(visibleTexts(certificate).containsAll(java.util.Arrays.asList("Certificate of Completion", "Workplace Safety")));
        // The path is read from the intent that started the viewer, so download and share are
        // compared with what the list passed on.
        String path = certificate.getIntent().getStringExtra("certificate_path");
        assertTrue(Insight.menu(certificate).findItem(R.id.action_download).isVisible());
        Insight.menuTap(certificate, R.id.action_download);
        DownloadManager downloads = (DownloadManager) certificate.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Exactly one download request must be queued.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // If the request at index 0 is null, the one at index 1 is checked; either way its URI
        // must equal the path.
        assertEquals(path, shadowOf(request == null ? shadowOf(downloads).getRequest(1) : request).getUri().toString());
        Insight.menuTap(certificate, R.id.action_share);
        // Share starts an ACTION_SEND whose extra text is the path itself.
        Intent share = shadowOf(certificate).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(path, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineTheCertificatesMenuGivesTheNotice() {
        signIn("els.learner", "Learner@123");
        Insight.goOffline();
        Activity landing = launch(StaticLandingScreenActivity.class);
        ((RecyclerView) landing.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        Activity dashboard = followStartedActivity(landing);
        // Offline, the screen shows its no-internet view and hides main_view.
        assertEquals(android.view.View.VISIBLE, dashboard.findViewById(R.id.nointernetTV).getVisibility());
        assertEquals(android.view.View.GONE, dashboard.findViewById(R.id.main_view).getVisibility());
    }

    /** A certificate the server marks not downloadable (or with no flag) offers no download, only share. */
    @Test
    public void downloadIsOfferedOnlyWhenTheServerAllowsIt() {
        // Zero stands for a certificate the server marks not downloadable, and null for a missing
        // extra; each value gets a freshly launched viewer.
        for (Integer flag : new Integer[]{0, null}) {
            Intent intent = new Intent(app(), ViewCertificateActivity.class);
            intent.putExtra("certificate_name", "Workplace Safety");
            intent.putExtra("certificate_path", server.baseUrl() + "files/gen/certificate-5-1.pdf");
            // For null the extra is left out entirely, so the viewer falls back to its default.
            if (flag != null) {
                intent.putExtra("is_cert_download", flag);
            }
            Activity certificate = launch(ViewCertificateActivity.class, intent);
            Menu menu = Insight.menu(certificate);
            // In both cases the download item is hidden and share stays visible.
            assertFalse(menu.findItem(R.id.action_download).isVisible());
            assertTrue(menu.findItem(R.id.action_share).isVisible());
        }
    }
}
