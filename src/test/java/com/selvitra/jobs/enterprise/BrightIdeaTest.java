package com.selvitra.jobs.enterprise;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.brightidea.activities.BrightIdeaDetailActivity;
import com.selvitra.brightidea.activities.ComposeBrightIdeaActivity;
import com.selvitra.ui.activity.DashboardActivity;

import org.junit.Test;

import app.ideas.adapter.BrightIdeaAdapter;
import app.ideas.filter.IdeaFilterSheet;
import app.ideas.list.IdeaComposeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrightIdeaTest extends EnterpriseTest {

    /**
     * Whether the list shows an idea with this subject. While loading, it shows placeholder rows;
     * these are not laid out here, as rows laid out past a screen's height would ask for page 2.
     */
    static boolean lists(RecyclerView list, String subject) {
        if (!(list.getAdapter() instanceof BrightIdeaAdapter)) {
            return false;
        }
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            if (row.findViewById(R.id.txvUserName) != null && subject.equals(text(row, R.id.txvUserName))) {
                return true;
            }
        }
        return false;
    }

    /** The idea list: search, the mine/all filter sheet, and an idea's detail with its responses. */
    @Test
    public void searchFilterAndOpenAnIdea() {
        DashboardActivity dashboard = openTile("Bright Idea");
        IdeaComposeFragment ideas = (IdeaComposeFragment) shown(dashboard);
        View screen = ideas.getView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await("the ideas", () -> lists(list, "Shared lead tracker"));
        View idea = row(list, count(list) - 1);
        assertEquals("Ravi", text(idea, R.id.txvCategoryType));
        assertEquals(dashboard.getString(R.string.idea_status_acknowledge), text(idea, R.id.txvStatus));
        assertEquals("Nov 25, 2026", text(idea, R.id.txvTime));

        // A search with no match shows the no-result text; one that matches lists the idea.
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("zzzz");
        await("no match", () -> screen.findViewById(R.id.no_result_tv).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("lead tracker");
        await("the match", () -> list.getVisibility() == View.VISIBLE && count(list) == 1 && lists(list, "Shared lead tracker"));

        // The search stays: among my ideas none matches, among all ideas Ravi's does.
        chooseFilter(ideas, 1);
        await("my ideas", () -> screen.findViewById(R.id.no_result_tv).getVisibility() == View.VISIBLE);
        chooseFilter(ideas, 0);
        await("all ideas", () -> list.getVisibility() == View.VISIBLE && lists(list, "Shared lead tracker"));

        // The detail shows the idea and the reviewer's response.
        for (int i = 0; i < count(list); i++) {
            if ("Shared lead tracker".equals(text(row(list, i), R.id.txvUserName))) {
                row(list, i).findViewById(R.id.cardView).performClick();
            }
        }
        Activity detail = followStartedActivity(dashboard);
        assertTrue(detail instanceof BrightIdeaDetailActivity);
        RecyclerView responses = detail.findViewById(R.id.rvReviewer);
        assertEquals(1, count(responses));
        assertEquals("Vikram Mehta", text(row(responses, 0), R.id.txvReviewerName));
        assertEquals("Good idea, we are looking at it.", text(row(responses, 0), R.id.txvDescription));
        assertEquals("One sheet for all leads in the region.", text(detail.findViewById(android.R.id.content), R.id.txvMessage));
    }

    static void chooseFilter(IdeaComposeFragment ideas, int position) {
        ideas.getView().findViewById(R.id.imgFilter).performClick();
        settle();
        IdeaFilterSheet sheet = null;
        for (Object f : ideas.getChildFragmentManager().getFragments()) {
            if (f instanceof IdeaFilterSheet) {
                sheet = (IdeaFilterSheet) f;
            }
        }
        ListView options = sheet.getDialog().findViewById(R.id.listView);
        options.performItemClick(options.getChildAt(position), position, position);
        settle();
    }

    /** Submitting an idea: the checks, a category from the server, a file, and the idea then listed. */
    @Test
    public void submitAnIdeaWithAFile() {
        DashboardActivity dashboard = openTile("Bright Idea");
        IdeaComposeFragment ideas = (IdeaComposeFragment) shown(dashboard);
        ideas.getView().findViewById(R.id.fabCombose).performClick();
        ComposeBrightIdeaActivity compose = (ComposeBrightIdeaActivity) followStartedActivity(dashboard);

        // The subject is asked for first.
        shadowOf(compose).clickMenuItem(R.id.action_send);
        showsMessage("the subject check", compose, compose.getString(R.string.brightidea_title_error));

        // The categories come from the server and one is chosen.
        AutoCompleteTextView category = compose.findViewById(R.id.cotegorylist);
        category.performClick();
        await("the categories", () -> category.getAdapter() != null && category.getAdapter().getCount() == 3);
        assertEquals("Processes", category.getAdapter().getItem(1));
        pick(category, "Processes");
        type(compose, R.id.edtSubject, "Weekly demo day");
        type(compose, R.id.edtMessage, "Show one customer demo to the team each Friday.");

        // One file is attached through the file manager.
        allowFiles();
        shadowOf(compose).clickMenuItem(R.id.action_attach);
        pickFile(compose, file("demo-plan.pdf"));
        assertTrue(visibleTexts(compose).contains("demo-plan.pdf"));

        shadowOf(compose).clickMenuItem(R.id.action_send);
        await("the thank-you dialog", () -> compose.getSupportFragmentManager().findFragmentByTag("SurveyThankDialog") != null);
        DialogFragment thanks = (DialogFragment) compose.getSupportFragmentManager().findFragmentByTag("SurveyThankDialog");
        assertTrue(texts(thanks.getView()).contains(compose.getString(R.string.submittionstatus_brightidea)));
        thanks.getView().findViewById(R.id.closeBT).performClick();
        assertTrue(compose.isFinishing());

        // Back on the list, the new idea is listed, with its file.
        backToDashboard();
        RecyclerView list = ideas.getView().findViewById(R.id.recyclerView);
        await("the new idea", () -> lists(list, "Weekly demo day"));
        View idea = row(list, 0);
        assertEquals("Weekly demo day", text(idea, R.id.txvUserName));
        assertEquals(compose.getString(R.string.idea_status_submitted), text(idea, R.id.txvStatus));
        assertEquals(View.VISIBLE, idea.findViewById(R.id.imgAttachment).getVisibility());
        assertFalse(lists(list, "nothing"));
    }
}
