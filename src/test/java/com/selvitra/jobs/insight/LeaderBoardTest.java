/*
 * Checks the leaderboard screen by signing in, opening the dashboard with the intent that
 * Insight.activityTypeTile builds, and reading what the screen shows. The online test waits until
 * both the ranking and the header are filled. It then asks the server for the signed-in user's own
 * entry, using the token the app stored, so the header's points are compared with the server's
 * current numbers rather than fixed ones. The offline test cuts the network before launch and
 * expects the notice and an empty list.
 */
package com.selvitra.jobs.insight;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.AppTest;
import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 35: the leaderboard, opened by the landing's "Leaderboard" activity-type tile. */
public class LeaderBoardTest extends AppTest {

    @Test
    public void showsTheUsersOwnRankAndTheRanking() throws Exception {
        signIn("els.learner", "Learner@123");
        Activity dashboard = launch(DashboardActivity.class, Insight.activityTypeTile("Leaderboard"));
        RecyclerView ranking = dashboard.findViewById(R.id.recycler_view);
        // Both parts of the condition are needed because the list and the header can fill at
        // different moments. Reading the header before its name arrives would compare against an
        // empty text.
        waitUntil("the ranking", () -> ranking.getAdapter().getItemCount() > 0
                && ((android.widget.TextView) dashboard.findViewById(R.id.txvUsername)).getText().length() > 0);
        // The header shows the user's own entry and the next badge's points, as the server ranks them now.
        String token = com.base.persistence.PreferenceStore.getInstance(app()).getString("token");
        // login_user=1 asks for the caller's own entry, which is taken as the first element of
        // resultData.
        com.google.gson.JsonObject own = new com.google.gson.JsonParser().parse(
                Insight.post(server.baseUrl(), "leaderBoard", token, "login_user=1")).getAsJsonObject()
                .getAsJsonArray("resultData").get(0).getAsJsonObject();
        assertEquals("Asha Rao", ((android.widget.TextView) dashboard.findViewById(R.id.txvUsername)).getText().toString());
        // The points are shown as the whole number followed by " PTS", so 120 would be shown as
        // "120 PTS".
        assertEquals(own.get("points").getAsInt() + " PTS", ((android.widget.TextView) dashboard.findViewById(R.id.txvPoints)).getText().toString());
        assertEquals(own.getAsJsonObject("next_unlock").get("points").getAsInt() + " PTS",
                ((android.widget.TextView) dashboard.findViewById(R.id.txvUnlockPoints)).getText().toString());
        // The first page holds every ELS learner (Asha and Ravi), best first.
        assertEquals(2, ranking.getAdapter().getItemCount());
    }

    @Test
    public void offlineShowsTheNoticeAndAsksNothing() {
        signIn("els.learner", "Learner@123");
        Insight.goOffline();
        Activity dashboard = launch(DashboardActivity.class, Insight.activityTypeTile("Leaderboard"));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.nointernetTV).getVisibility());
        // An empty adapter shows that no ranking was loaded while offline.
        assertEquals(0, ((RecyclerView) dashboard.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
