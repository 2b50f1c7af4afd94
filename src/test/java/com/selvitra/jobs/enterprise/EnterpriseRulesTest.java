/*
 * Drives the signed-in learner through dashboard tiles under Robolectric and checks three kinds of
 * rule: sections that show a no-network notice or message instead of sending, server refusals that
 * reach the screen as messages, and the static landing's Communications card leading to ideas.
 * network() swaps the shadowed ConnectivityManager's active network, and each switch holds until
 * the next one. So each test turns the network back on before opening a tile, letting the tile
 * load, and cuts it only for the step under test. Navigation and waiting come from inherited
 * helpers such as signIn, openTile, followStartedActivity, await and showsMessage.
 */
package com.selvitra.jobs.enterprise;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selvitra.R;
import com.selvitra.brightidea.activities.ComposeBrightIdeaActivity;
import com.selvitra.helpdesk.activities.ComposeHelpDeskActivity;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.activity.SplashActivity;
import com.selvitra.ui.activity.StaticLandingScreenActivity;
import com.selvitra.voc.activities.AddNewVocActivity;
import com.selvitra.voc.activities.FindNAddCustomerVocActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import app.course.CommunicationsFragment;
import app.ideas.list.IdeaComposeFragment;
import app.recruitment.dialog.UploadReferralDialog;
import app.recruitment.jobs.JobsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnterpriseRulesTest extends EnterpriseTest {

    /**
     * Every screen that asks the ConnectivityManager for the active network sees the new state at
     * once, until this is called again.
     */
    static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // When connected, this installs a Wi-Fi NetworkInfo in the CONNECTED state; otherwise it
        // sets null, meaning there is no active network at all.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** Without a network the sections say so and send nothing. */
    @Test
    public void offlineSectionsSayThereIsNoNetwork() {
        Activity landing = signIn("els.learner", "Learner@123");
        // The expected text is read from the app's own resources, so the check keeps up if the
        // string changes.
        String noNetwork = landing.getString(R.string.error_network_not_available);

        DashboardActivity contacts = openTile(landing, "Contacts");
        // The network is cut after the Contacts screen has opened, so only the tab switch below
        // meets the missing network.
        network(false);
        ((TabLayout) contacts.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.nointernetTV).getVisibility());
        // The notice replaces the list rather than sitting above an empty one.
        assertEquals(View.GONE, contacts.findViewById(R.id.recyclerView).getVisibility());

        network(true);
        DashboardActivity ideas = openTile(landing, "Bright Idea");
        // Only the search typed next runs offline; the ideas list itself loaded while connected.
        network(false);
        ((EditText) ideas.findViewById(R.id.edtSearch)).setText("lead");
        assertEquals(View.VISIBLE, ideas.findViewById(R.id.nointernetTV).getVisibility());

        network(true);
        DashboardActivity helpDesk = openTile(landing, "Help Desk");
        helpDesk.findViewById(R.id.fabCombose).performClick();
        ComposeHelpDeskActivity compose = (ComposeHelpDeskActivity) followStartedActivity(helpDesk);
        type(compose, R.id.edtTitle, "Printer");
        type(compose, R.id.edtMessage, "The printer is offline too.");
        // The network goes only after the title and message are typed, so the form checks pass and
        // the send step is the one refused for lack of network.
        network(false);
        shadowOf(compose).clickMenuItem(R.id.action_send);
        showsMessage("the no-network message", compose, noNetwork);
        // No thank-you dialog means the send stopped at the network check.
        assertTrue(compose.getSupportFragmentManager().findFragmentByTag("SurveyThankDialog") == null);

        network(true);
        DashboardActivity voc = openTile(landing, "VOC");
        RecyclerView vocs = VocTest.vocList(voc);
        waitForReplies("the VOC list");
        // The single VOC row must be present first, so the count of 0 below proves that the search
        // removed it.
        await("the VOC list", () -> vocs.getChildCount() == 1);
        network(false);
        // The search empties the list at once: its row goes (a tap on the row left shown threw).
        ((EditText) voc.findViewById(R.id.edtSearch)).setText("Late");
        // This lets the text watcher's work run before the row count is read.
        settle();
        assertEquals(0, vocs.getChildCount());
        network(true);
        voc.findViewById(R.id.vocCombose).performClick();
        FindNAddCustomerVocActivity find = (FindNAddCustomerVocActivity) followStartedActivity(voc);
        // The customer-type picker needs the network to fill its list, so tapping it offline must
        // give the message.
        network(false);
        find.findViewById(R.id.customertypelistAC).performClick();
        showsMessage("the no-network message", find, noNetwork);
    }

    /** The server's refusals reach the screen: a job on hold, a known mobile number, no category. */
    @Test
    public void serverRefusalsAreShown() {
        Activity landing = signIn("els.learner", "Learner@123");

        // Only open jobs take referrals.
        DashboardActivity jobs = openTile(landing, "Recruitments");
        JobsFragment posts = (JobsFragment) RecruitmentTest.tab(jobs, JobsFragment.class);
        RecyclerView list = posts.getView().findViewById(R.id.recyclerView);
        await("the job posts", () -> count(list) == 2);
        // Row 1 is the second post, the job that is not open, so the server refuses the referral.
        row(list, 1).findViewById(R.id.txvRefer).performClick();
        settle();
        // The dialog is found by the tag it was shown under, its class's simple name.
        UploadReferralDialog dialog = (UploadReferralDialog) jobs.getSupportFragmentManager()
                .findFragmentByTag(UploadReferralDialog.class.getSimpleName());
        allowFiles();
        dialog.getView().findViewById(R.id.txvAddFile).performClick();
        pickFile(jobs, file("analyst-cv.pdf"));
        dialog.getView().findViewById(R.id.txvSubmit).performClick();
        showsMessage("the refusal", jobs, "This job is not open");

        // A customer's mobile number is taken once.
        DashboardActivity voc = openTile(landing, "VOC");
        voc.findViewById(R.id.vocCombose).performClick();
        FindNAddCustomerVocActivity find = (FindNAddCustomerVocActivity) followStartedActivity(voc);
        choose(find, R.id.customertypelistAC, "Dealer");
        choose(find, R.id.channellistAC, "Dealer network");
        ((EditText) find.findViewById(R.id.customerinfoAC)).setText("Ne");
        await("the add-new choice", () -> find.findViewById(R.id.addnewBT).getVisibility() == View.VISIBLE);
        find.findViewById(R.id.addnewBT).performClick();
        AddNewVocActivity add = (AddNewVocActivity) followStartedActivity(find);
        type(add, R.id.edttxvCustomername, "Sharma Traders Two");
        type(add, R.id.edtContactno, "9811111111");
        type(add, R.id.edtPincode, "411001");
        // The city comes from a lookup on the pincode, so the form is complete only once Pune
        // appears.
        await("the city", () -> "Pune".equals(((EditText) add.findViewById(R.id.edtcity)).getText().toString()));
        // Robolectric moves the clock a frame for each animation frame, also while the reply is
        // awaited in real time, which could let the message bar come and go between two looks.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        add.findViewById(R.id.addnewBT).performClick();
        showsMessage("the refusal", add, "A customer with this mobile number exists");
        // The choreographer is resumed so that later screens animate and move the clock as usual.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);

        // An idea needs a category.
        DashboardActivity ideas = openTile(landing, "Bright Idea");
        ideas.findViewById(R.id.fabCombose).performClick();
        ComposeBrightIdeaActivity compose = (ComposeBrightIdeaActivity) followStartedActivity(ideas);
        type(compose, R.id.edtSubject, "Shorter meetings");
        // The first send has a subject but no message, so the description check fires before the
        // category check is reached.
        shadowOf(compose).clickMenuItem(R.id.action_send);
        showsMessage("the message check", compose, compose.getString(R.string.brightidea_description_error));
        type(compose, R.id.edtMessage, "Twenty minutes at most.");
        shadowOf(compose).clickMenuItem(R.id.action_send);
        // With subject and message filled in, only the missing category remains to refuse the
        // idea.
        showsMessage("the category check", compose, compose.getString(R.string.please_select_category_brightidea_error));
    }

    /** Users who may compose ideas find them on the Communications card of the static landing. */
    @Test
    public void communicationsCardOpensIdeasForComposers() {
        // Signing in once makes the next start of the app go to the static landing rather than the
        // sign-in screen.
        signIn("els.learner", "Learner@123");
        // The next start of the app opens the static landing.
        Activity splash = launch(SplashActivity.class);
        // Idling the main looper for four seconds lets the splash screen's delayed start of the
        // next screen run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity landing = followStartedActivity(splash);
        assertTrue(landing instanceof StaticLandingScreenActivity);
        RecyclerView cards = landing.findViewById(R.id.recyclerView);
        // Row 4 is the fifth card, expected to be Communications.
        View communications = row(cards, 4);
        assertEquals("Communications", text(communications, R.id.txvCardName));
        communications.performClick();
        DashboardActivity dashboard = (DashboardActivity) followStartedActivity(landing);
        assertTrue(shown(dashboard) instanceof CommunicationsFragment);
        View ideaCard = dashboard.findViewById(R.id.card_viewIdea);
        // The idea card shows only for users allowed to compose ideas, which includes this
        // learner.
        assertEquals(View.VISIBLE, ideaCard.getVisibility());
        ideaCard.performClick();
        settle();
        assertTrue(shown(dashboard) instanceof IdeaComposeFragment);
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        await("the ideas", () -> BrightIdeaTest.lists(list, "Shared lead tracker"));
    }
}
