/*
 * Hosts the dashboard's three tabs in a ViewPager, with a floating action menu over them.
 * onCreateView builds the pager with its tab adapter and page listener, then wires the menu
 * buttons to onClick, which expands or collapses the menu and runs the chosen action. menuOpen is
 * the state shared by the expand and collapse paths. Every action button collapses the menu before
 * opening a chat screen. The first tab is selected and initialised by a delayed runnable posted
 * during setup.
 */
package app.dashboard.courses;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.ui.BaseFragment;
import app.ui.adapter.TabPagerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.selvitra.R;
import com.selvitra.lms.ui.activity.BatchChatListActivity;
import com.selvitra.model.UserModel;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.activity.WebviewActivity;

/**
 * Dashboard fragment with the My Courses, Featured Courses and Refer & Earn tabs and a floating action menu.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener {

    FloatingActionButton chatBotFab, srmFab, batchChatFab;
    private FloatingActionButton menuFab;
    private View overlayView;
    private ViewPager viewPager;

    /**
     * True between expandMenu and collapseMenu; onClick reads it to decide which of the two to
     * call for the menu button.
     */
    boolean menuOpen;

    private void collapseMenu() {
        menuOpen = false;
        overlayView.setVisibility(View.GONE);

        // Rotation is relative: an expand followed by a collapse gives +225 and then -225 degrees,
        // a net turn of 0.
        menuFab.animate().rotationBy(-225);
        chatBotFab.animate().translationY(0);
        srmFab.animate().translationY(0);

        // Only the batch chat button's animation carries the end listener, so whatever it does
        // waits until that button's slide back to 0 finishes.
        batchChatFab.animate().translationY(0)
                .setListener(new FabAnimationEndListener(this));
    }

    private void openBatchChat() {
        Intent intent = new Intent(getBaseActivity(), BatchChatListActivity.class);
        getBaseActivity().startActivity(intent);
    }

    private void openChatBot() {


        UserModel user = getBaseActivity()
                .getLoggedInUser();

        // The session value joins the user id and token with an underscore; for example, user 42
        // with token abc gives 42_abc.
        String botUrl = "https://api.motion.ai/webchat/YOUR_BOT_ID?color=62a8ea&sendBtn=SEND&session="
                + user.getUserId() + "_" +
                user.getToken() + "&inputBox=Type%20something...&token=YOUR_MOTION_TOKEN";

        Intent intent = new Intent(getBaseActivity(), WebviewActivity.class)
                .putExtra("title", "Brightpath Avatar")
                .putExtra("sub_title", "May i help you!")
                .putExtra("web_url", botUrl);

        getBaseActivity().startActivity(intent);
    }

    private void expandMenu() {
        menuOpen = true;

        chatBotFab.setVisibility(View.GONE);
        srmFab.setVisibility(View.VISIBLE);
        batchChatFab.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);


        menuFab.animate().rotationBy(225);
        // A negative translation moves a button up. SRM rises by standard_65 and batch chat by the
        // larger standard_115, so the two stack above the menu button.
        srmFab.animate().translationY(-getResources().getDimension(R.dimen.standard_65));
        batchChatFab.animate().translationY(-getResources().getDimension(R.dimen.standard_115));
    }

    @Override
    public void onClick(View v) {
        // Each action button closes the menu first, so the overlay and offsets are reset before
        // another screen opens over the dashboard.
        switch (v.getId()) {
            case R.id.fabMenu:
                if (!menuOpen) {
                    expandMenu();
                }else{
                    collapseMenu();
                }
                break;
            case R.id.fabChatBot:
                collapseMenu();
                openChatBot();
                break;
            case R.id.fabSrmConnect:
                collapseMenu();
                ((DashboardActivity) getBaseActivity()).openSrmChat();
                break;
            case R.id.fabBatchCHat:
                collapseMenu();
                openBatchChat();
                break;
            // The overlay is visible only while the menu is open; tapping it just closes the menu.
            case R.id.transView:
                collapseMenu();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root's layout_ attributes are not
        // applied here; the fragment manager attaches the view itself.
        View view = inflater.inflate(R.layout.fragment_lms_dashboard_main, null);

        // Find ViewPager by ID
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        // Setup the pager
        setupPager(viewPager);

        // Linked after setupPager, so the tabs are built from the adapter's three page titles.
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        overlayView = view.findViewById(R.id.transView);
        menuFab = (FloatingActionButton) view.findViewById(R.id.fabMenu);
        chatBotFab = (FloatingActionButton) view.findViewById(R.id.fabChatBot);
        srmFab = (FloatingActionButton) view.findViewById(R.id.fabSrmConnect);
        batchChatFab = (FloatingActionButton) view.findViewById(R.id.fabBatchCHat);


        menuFab.setOnClickListener(this);
        overlayView.setOnClickListener(this);
        chatBotFab.setOnClickListener(this);
        srmFab.setOnClickListener(this);
        batchChatFab.setOnClickListener(this);

        return view;
    }

    private void setupPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        adapter.addFragment(new CourseListFragment(), "MY COURSES", null);
        adapter.addFragment(new FeaturedCoursesFragment(), "FEATURED COURSES", null);
        adapter.addFragment(new ReferEarnFragment(), "REFER & EARN", null);

        viewPager.setAdapter(adapter);
        // The listener schedules deferred init on each later tab selection; the first tab is
        // handled by the runnable posted below.
        viewPager.addOnPageChangeListener(new DashboardPageListener(this, adapter));

        // Select and initialise the first page after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(
                new DashboardFirstPageRunnable(this, viewPager, adapter),
                200
        );

        // Keep all pages in memory
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

}
