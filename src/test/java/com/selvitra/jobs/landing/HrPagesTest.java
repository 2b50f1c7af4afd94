/*
 * Robolectric tests for the visits summary, the ESIC / Mediclaim document and the social feeds,
 * each reached from the dynamic landing screen. Visits are opened from the options menu, both
 * online and with the active network set to null. The other two pages are dashboard tiles found
 * after "View all", and the tests check the fragment in frameContainer and the URLs its web views
 * loaded.
 */
package com.selvitra.jobs.landing;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.selvitra.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Visits summary, ESIC / Mediclaim document and social feeds, each from the dynamic landing. */
public class HrPagesTest extends LandingScreens {

    /**
     * Same container lookup as in DashboardHubTest; returns null when no fragment has been
     * committed.
     */
    private static Fragment section(Activity dashboard) {
        return ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    @Test
    public void visitsShowTheCountsFromTheServer() {
        Activity landing = dynamicLanding();
        shadowOf(landing).clickMenuItem(R.id.mIvisits);
        Activity visits = followStartedActivity(landing);
        // Counts come from a server reply, so the first one is awaited and the rest are then
        // checked directly.
        waitUntil("the visit counts", () -> shown(visits, "12 Allotted"));
        assertTrue(shown(visits, "9 Completed"));
        assertTrue(shown(visits, "1 Cancelled"));
    }

    @Test
    public void visitsOfflineSayThereIsNoNetwork() {
        Activity landing = dynamicLanding();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(landing).clickMenuItem(R.id.mIvisits);
        Activity visits = followStartedActivity(landing);
        // With no active network the visits screen shows the network error in a snackbar and no
        // counts.
        assertEquals(app().getString(R.string.error_network_not_available), snackbarText(visits));
        assertFalse(shown(visits, "12 Allotted"));
    }

    @Test
    public void esicMediclaimTileShowsTheDocument() {
        Activity landing = dynamicLanding();
        // The ESIC/Mediclaim and Social Feeds tiles are only tapped after "View all".
        tapText(landing, "View all");
        tapText(landing, "ESIC/Mediclaim");
        Activity dashboard = followStartedActivity(landing);
        assertEquals("EsicMediclaimFragment", section(dashboard).getClass().getSimpleName());
        WebView document = dashboard.findViewById(R.id.pdf_view);
        String docUrl = app().getString(R.string.base_api_url) + "files/gen/esic-mediclaim.pdf";
        waitUntil("the document", () -> shadowOf(document).getLastLoadedUrl() != null);
        // The web view loads a viewer URL whose url query parameter carries the document address,
        // base_api_url plus files/gen/esic-mediclaim.pdf.
        assertEquals(docUrl, Uri.parse(shadowOf(document).getLastLoadedUrl()).getQueryParameter("url"));
        assertTrue(document.isShown());
    }

    @Test
    public void socialFeedsTileShowsTwitterThenLinkedIn() {
        Activity landing = dynamicLanding();
        String base = app().getString(R.string.base_api_url);
        tapText(landing, "View all");
        tapText(landing, "Social Feeds");
        Activity dashboard = followStartedActivity(landing);
        Fragment feeds = section(dashboard);
        assertEquals("SocialFeedsFragment", feeds.getClass().getSimpleName());
        later();
        ViewPager pages = feeds.getView().findViewById(R.id.viewpager);
        assertEquals(0, pages.getCurrentItem());
        // Child fragment 0 holds the first pager page, the Twitter feed, loaded from base_api_url
        // plus AboutUs/publishTwitter.
        WebView twitter = feeds.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.webView);
        assertEquals(base + "AboutUs/publishTwitter", shadowOf(twitter).getLastLoadedUrl());

        ((RadioButton) feeds.getView().findViewById(R.id.linkedinRB)).setChecked(true);
        // Checking the LinkedIn radio button moves the pager from page 0 to page 1.
        assertEquals(1, pages.getCurrentItem());
        // The second child fragment must exist by now for its web view URL to be read.
        WebView linkedin = feeds.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.webView);
        assertEquals(base + "AboutUs/publishLinkedin", shadowOf(linkedin).getLastLoadedUrl());
    }
}
