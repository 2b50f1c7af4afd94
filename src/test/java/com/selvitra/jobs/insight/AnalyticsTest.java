package com.selvitra.jobs.insight;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.selvitra.AppTest;
import com.selvitra.R;

import org.junit.Test;

import java.util.Arrays;

import app.analytics.individual.IndividualAnalyticsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 33: analytics of the user and the team, from the landing's analytics card. */
public class AnalyticsTest extends AppTest {

    /** Signs in and taps the landing's "My Analytics" card, as the user does. */
    private static Activity openAnalytics(String user, String password) {
        Activity landing = signIn(user, password);
        // The card shows as soon as the landing is online; it opens the analytics once the user's
        // summary has arrived and filled it.
        waitUntil("the analytics card", () -> landing.findViewById(R.id.analyticsRL).getVisibility() == View.VISIBLE
                && ((TextView) landing.findViewById(R.id.txvEngagmentPercent)).getText().length() > 0);
        tap(landing, R.id.analyticsRL);
        return followStartedActivity(landing);
    }

    /** The analytics page (individual or team) that the pager holds. */
    static View page(FragmentActivity activity, boolean team) {
        java.util.List<Fragment> all = new java.util.ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            all.addAll(host.getChildFragmentManager().getFragments());
        }
        for (Fragment f : all) {
            if (f instanceof IndividualAnalyticsFragment && f.getArguments().getBoolean("is_analytic_team") == team) {
                return f.getView();
            }
        }
        return null;
    }

    /** The data the chart plots (the chart stand-in keeps it as MPAndroidChart does, in mData). */
    private static com.github.mikephil.charting.data.ChartData<?> data(LineChart chart) {
        try {
            java.lang.reflect.Field f = com.github.mikephil.charting.charts.Chart.class.getDeclaredField("mData");
            f.setAccessible(true);
            return (com.github.mikephil.charting.data.ChartData<?>) f.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void myScoresChartsAndLinkedContent() {
        FragmentActivity dashboard = (FragmentActivity) openAnalytics("els.learner", "Learner@123");
        waitUntil("my summary", () -> page(dashboard, false) != null && text(page(dashboard, false), R.id.txvUserName).length() > 0);
        View page = page(dashboard, false);
        assertEquals("Asha Rao", text(page, R.id.txvUserName));
        assertTrue(text(page, R.id.txvTrainingCompletionPercent).endsWith("%"));

        // Access duration opens first: one chip per year, this year's months plotted.
        LineChart chart = page.findViewById(R.id.linechartAccessDuration);
        ViewGroup years = page.findViewById(R.id.lnrYear);
        waitUntil("the access chart", () -> data(chart) != null && years.getChildCount() > 0);
        assertEquals(12, data(chart).getEntryCount());
        Insight.tapText(dashboard, "2026");
        // November and December hold 30 and 20 minutes of reading in the seed.
        assertEquals(30f, data(chart).getDataSets().get(0).getEntryForIndex(10).getY(), 0f);

        // Training completion: one row per batch the user learns in.
        page.findViewById(R.id.lnrTrainingCompletion).performClick();
        RecyclerView trainings = page.findViewById(R.id.TrainingRV);
        waitUntil("training completion", () -> trainings.getAdapter().getItemCount() == 2);

        // Certificate score: the user's tests only; engagement: every content.
        page.findViewById(R.id.lnrCertificateScore).performClick();
        RecyclerView scores = page.findViewById(R.id.EngagmentNDCertificateRV);
        waitUntil("certificate score", () -> scores.getVisibility() == View.VISIBLE && scores.getAdapter().getItemCount() == 1);
        assertEquals("Certificate Score", text(page, R.id.txvEngagmentNDCertificate));
        page.findViewById(R.id.lnrEngagementScore).performClick();
        waitUntil("engagement score", () -> scores.getAdapter().getItemCount() == 9);

        // A row opens its content through getAnnouncement and the content router.
        Insight.tapText(dashboard, "Product catalogue overview");
        waitUntil("the content screen", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        assertEquals(com.selvitra.contentviewer.activity.NotesPagerActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLeadDrillsIntoATeamMember() {
        FragmentActivity dashboard = (FragmentActivity) openAnalytics("els.teacher", "Teacher@123");
        waitUntil("the team page", () -> page(dashboard, true) != null);
        com.google.android.material.tabs.TabLayout tabs = dashboard.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        View team = page(dashboard, true);
        RecyclerView members = team.findViewById(R.id.recyclerViewTeam);
        waitUntil("the team list", () -> members.getAdapter().getItemCount() == 2);
        members.measure(0, 0);
        members.layout(0, 0, 1000, 4000);
        Insight.tapText(dashboard, "Ravi Kumar");
        Activity member = followStartedActivity(dashboard);
        waitUntil("the member's summary", () -> page((FragmentActivity) member, false) != null
                && text(page((FragmentActivity) member, false), R.id.txvUserName).length() > 0);
        assertTrue(visibleTexts(member).contains("Ravi Kumar's Analytics"));
        assertEquals("Ravi Kumar", text(page((FragmentActivity) member, false), R.id.txvUserName));
    }

    @Test
    public void offlineAnalyticsGiveTheNetworkMessage() {
        Activity landing = signIn("els.learner", "Learner@123");
        Insight.goOffline();
        // The landing's card hides when offline; the dashboard opens as the card opens it.
        android.content.Intent intent = new android.content.Intent(app(), com.selvitra.ui.activity.DashboardActivity.class);
        intent.putExtra("is_from_landing", true);
        intent.putExtra("is_analytics_landing_required", true);
        FragmentActivity dashboard = (FragmentActivity) launch(com.selvitra.ui.activity.DashboardActivity.class, intent);
        waitUntil("the network message", () -> visibleTexts(dashboard).contains("No internet connection. Please check your network and try again."));
        assertEquals(null, page(dashboard, false));
    }
}
