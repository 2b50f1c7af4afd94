/*
 * Checks the search screen that the landing's Search tab opens. A keyword and the content-type
 * chips narrow the results, and a tapped result is routed to the screen for its kind. With no
 * network, the screen shows its offline notice and lists nothing. Each step waits for the texts it
 * expects, because the results arrive after the typing.
 */
package com.selvitra.jobs.landing;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends LandingScreens {

    @Test
    public void keywordAndContentTypeFilterTheResultsAndOpenOne() {
        Activity landing = dynamicLanding();
        tapText(landing.findViewById(R.id.bottumTab), "Search");
        Activity search = followStartedActivity(landing);
        // This title is among the results before any keyword is typed, and it must vanish once a
        // keyword that does not match it is entered.
        waitUntil("the first results", () -> shown(search, "Product catalogue overview"));

        type(search, R.id.edtSearch, "safety");
        waitUntil("the keyword's results", () -> shown(search, "Fire safety"));
        assertFalse(shown(search, "Product catalogue overview"));

        type(search, R.id.edtSearch, "product");
        waitUntil("the keyword's results", () -> shown(search, "Product quiz"));
        // The Assessment chip keeps the current keyword, so only assessments that match it remain.
        tapText(search, "Assessment");
        waitUntil("the assessments only", () -> !shown(search, "Product catalogue overview"));
        assertTrue(shown(search, "Product quiz"));

        // A result opens through the content router: an assessment opens the test.
        tapText(search, "Product quiz");
        // Waits until the router has started something, then takes that intent, which must name
        // the test screen.
        waitUntil("the content's reply", () -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals("com.selvitra.test.activities.TestActivity", className(started(search)));

        // The Videos chip finds the course's video.
        tapText(search, "Videos");
        // Switching to Videos must drop the quiz before the keyword changes.
        waitUntil("the videos only", () -> !shown(search, "Product quiz"));
        type(search, R.id.edtSearch, "welcome");
        waitUntil("the videos' results", () -> shown(search, "Welcome video"));
    }

    @Test
    public void offlineSearchSaysSoAndSendsNothing() {
        Activity landing = dynamicLanding();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before Search opens, so the screen starts offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapText(landing.findViewById(R.id.bottumTab), "Search");
        Activity search = followStartedActivity(landing);
        assertTrue(search.findViewById(R.id.nointernetTV).isShown());
        type(search, R.id.edtSearch, "safety");
        // A keyword typed offline must leave the list with zero rows.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
