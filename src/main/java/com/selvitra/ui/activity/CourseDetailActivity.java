/*
 * Hosts a tabbed course screen whose tabs come from a list of integer tab ids, read from the
 * intent or taken from a default order. setupViewPager turns each known id into a fragment,
 * picking learner or teacher variants from the session and some labels from the stored app type.
 * It then opens the tab named by the "course_area" extra and, 300 ms later, tells that page it was
 * switched to. A page-change listener keeps currentPage in step with the pager. onActivityResult
 * and getCurrentFragment use currentPage to reach the visible page through pageFragment, which
 * prefers the fragment the fragment manager actually holds. The session's current batch supplies
 * the collapsing title and the banner image.
 */
package com.selvitra.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.persistence.PreferenceStore;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.feedback.fragments.FeedbackListFragment;
import com.selvitra.test.review.TestListingFragment;
import assignment.fragment.AssignmentListFragment;
import app.course.BatchmatesFragment;
import app.course.DiscussionFragment;
import app.course.LiveClassFragment;
import app.course.ModuleContentFragment;
import app.course.ModuleListFragment;
import app.course.OverviewFragment;
import app.course.TestimonialFragment;
import app.session.SessionManager;
import app.dashboard.courses.DashboardFragment2;
import app.dashboard.courses.TeacherAssessmentListFragment;
import app.dashboard.courses.TeacherAssignmentListFragment;
import app.dashboard.courses.TeacherLiveClassFragment;
import app.dashboard.courses.TeacherModuleFragment;
import app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for the course details/ dashboard
 */
public class CourseDetailActivity extends BaseActivity {

    /**
     * Created once in setupViewPager and null until then, which getCurrentFragment checks for.
     */
    SectionsPagerAdapter adapter;
    TabLayout tabLayout;
    /**
     * Tab ids in pager order, so a tab's pager position equals its index in this list.
     */
    private ArrayList<Integer> tabIds;

    /**
     * Resource flag that, together with the app type, lets learners get ModuleContentFragment
     * instead of ModuleListFragment on tab 9.
     */
    private boolean tocFragmentRequired;
    private PreferenceStore prefs;

    /**
     * Linear search for a tab id's pager position. With the default order 1, 9, 7, 5, 4, 8, 2, 3,
     * 10, id 9 gives 1. An id not in the list also gives 0, the first tab.
     */
    private int indexOfTab(int tabId) {
        int index = 0;
        for (int i = 0; i < tabIds.size(); i++) {
            if (tabIds.get(i) == tabId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Called from setupViewPager. The returned list decides which tabs exist and in what order,
     * and each call builds a fresh default list when the intent has none.
     */
    public ArrayList<Integer> registerDownloadReceiver() {
        // Tab ids from the intent, or the default tab order
        ArrayList<Integer> tabIds = null;
        if (getIntent() != null) {
            tabIds = getIntent().getIntegerArrayListExtra("");
        }

        if (tabIds == null) {
            tabIds = new ArrayList<>();
            tabIds.add(1);
            tabIds.add(9);
            tabIds.add(7);
            tabIds.add(5);
            tabIds.add(4);
            tabIds.add(8);
            tabIds.add(2);
            tabIds.add(3);
            tabIds.add(10);
        }
        return tabIds;
    }

    /**
     * Position of the visible page, kept current by the listener set in setupViewPager. It is read
     * when routing activity results and in getCurrentFragment.
     */
    int currentPage = 0;

    /**
     * Always reports RESULT_OK with "autorefresh_required" set to true, then finishes without
     * calling the base implementation. The caller therefore receives this flag on every back
     * press.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("autorefresh_required", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        // This flag and prefs must both be set before setupViewPager runs, because tabs 9 and 4
        // read them.
        tocFragmentRequired = getResources().getBoolean(R.bool.isTocFragmentRequired);
        prefs = PreferenceStore.getInstance(this);

        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);
        // The title is empty when no batch is current.
        collapsingToolbar.setTitle(SessionManager.getInstance().getCurrentBatch() != null ? SessionManager.getInstance().getCurrentBatch().getName() : "");
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        ImageView backdrop = (ImageView) findViewById(R.id.backdrop);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setSmoothScrollingEnabled(true);
        // The TabLayout is linked before the adapter exists. It picks up the tabs and their page
        // titles once setupViewPager sets the adapter on the pager.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);

        //Load the banner
        if (SessionManager.getInstance().getCurrentBatch() != null) {
            String banner_url = SessionManager.getInstance().getCurrentBatch().getBanner_url();
            if (!TextUtils.isEmpty(banner_url)) {
                // The banner spans the full screen width and is 256 dp high. For example, a
                // 1080-pixel-wide screen at density 3.0 gives 1080 by 768 pixels.
                int imageWidth = getResources().getDisplayMetrics().widthPixels;
                int imageHeight = (int) (256 * getResources().getDisplayMetrics().density);
                RequestCreator requestCreator = Picasso.with(this).load(banner_url);
                // Picasso's centerCrop needs a target size, which resize supplies. The placeholder
                // shows until the image has loaded.
                requestCreator.resize(imageWidth, imageHeight);
                requestCreator.centerCrop();
                requestCreator.placeholder(R.drawable.default_banner);
                requestCreator.into(backdrop);
            }
        }
    }

    private ViewPager viewPager;

    /** The fragment the pager actually shows at the given position, restored or newly added. */
    private Fragment pageFragment(int position) {
        // FragmentPagerAdapter tags each page it adds with the pager id and the item id, which by
        // default is the position. After recreation, the manager holds restored fragments under
        // these tags, while the adapter's list holds new, unattached ones, so the tagged fragment
        // is preferred.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + viewPager.getId() + ":" + adapter.getItemId(position));
        return fragment != null ? fragment : adapter.getItem(position);
    }

    /** The page on show: BaseActivity.refreshFragment reaches it (this screen has no frameContainer). */
    @Override
    public Fragment getCurrentFragment() {
        // Falls back to the base implementation until setupViewPager has created the adapter.
        return adapter == null ? super.getCurrentFragment() : pageFragment(currentPage);
    }

    /**
     * Plain list-backed adapter. Page positions follow the order in which addFragment was called.
     */
    class SectionsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * The fragment and title lists grow together, so index i in both refers to the same tab.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped before any routing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Each request code is passed on only if the visible page has the expected type; otherwise
        // the result is dropped. For example, a 1034 result arriving while the assignments tab is
        // shown does nothing.
        if (requestCode == 10767 || requestCode == 1026) {
            Fragment currentFragment = pageFragment(currentPage);
            if (currentFragment != null) {
                if (currentFragment instanceof TestimonialFragment) {
                    TestimonialFragment testimonialFragment = (TestimonialFragment) currentFragment;
                    testimonialFragment.forwardIntent(data);
                }
            }
        } else if (requestCode == 1034) {
            Fragment currentFragment = pageFragment(currentPage);
            if (currentFragment instanceof DiscussionFragment) {
                DiscussionFragment discussionFragment = (DiscussionFragment) currentFragment;
                discussionFragment.updateCommentCount(data);
            }
        } else if (requestCode == 1022) {
            Fragment currentFragment = pageFragment(currentPage);
            if (currentFragment instanceof FeedbackListFragment) {
                FeedbackListFragment feedbackListFragment = (FeedbackListFragment) currentFragment;
                feedbackListFragment.markSurveyAttempted(data);
            }
        } else if (requestCode == 1023) {
            Fragment currentFragment = pageFragment(currentPage);
            // Code 1023 can be handled by either page type: module content schedules a reload, and
            // the live class page reloads its classes.
            if (currentFragment instanceof ModuleContentFragment) {
                ModuleContentFragment moduleContentFragment = (ModuleContentFragment) currentFragment;
                moduleContentFragment.scheduleModuleReload();
            } else if (currentFragment instanceof LiveClassFragment) {
                LiveClassFragment liveClassListFragment = (LiveClassFragment) currentFragment;
                liveClassListFragment.reloadLiveClasses();
            }
        }
    }

    /**
     * Adds one tab per known id, in list order, choosing learner or teacher fragments from
     * SessionManager. Ids with no matching case add no tab. With the default list this gives nine
     * tabs, and the modules tab is at position 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        tabIds = registerDownloadReceiver();
        for (int tabId : tabIds) {
            switch (tabId) {
                case 1:
                    Fragment fragment;
                    if (SessionManager.getInstance().isLearner()) {
                        fragment = new OverviewFragment();
                        adapter.addFragment(fragment, "OVERVIEW");
                    } else {
                        fragment = new DashboardFragment2();
                        adapter.addFragment(fragment, "DASHBOARD");
                    }
                    break;

                case 9:
                    Fragment moduleFragment;
                    // The title is "CHAPTERS" when the app type is ULS in any letter case, else
                    // "MODULES". The teacher branch uses the same title.
                    String moduleFragName = prefs.getString("app_type").equalsIgnoreCase("ULS")?"CHAPTERS" : "MODULES";
                    if (SessionManager.getInstance().isLearner()) {
                        // Learners get ModuleContentFragment only when the flag is set and the app
                        // type is neither LMS nor ULS.
                        if (tocFragmentRequired && !prefs.getString("app_type").equalsIgnoreCase("LMS")
                                && !prefs.getString("app_type").equalsIgnoreCase("ULS")
                        ) {
                            moduleFragment = new ModuleContentFragment();
                        } else {
                            moduleFragment = new ModuleListFragment();
                        }
                        adapter.addFragment(moduleFragment, moduleFragName);
                    } else {
                        moduleFragment = new TeacherModuleFragment();
                        adapter.addFragment(moduleFragment, moduleFragName);
                    }
                    break;

                case 7:
                    Fragment liveClassFragment;
                    if (SessionManager.getInstance().isLearner()) {
                        liveClassFragment = new LiveClassFragment();
                    } else {
                        liveClassFragment = new TeacherLiveClassFragment();
                        // Only the teacher fragment receives the "course_tab" argument of 7.
                        Bundle bundle = new Bundle();
                        bundle.putInt("course_tab", 7);
                        liveClassFragment.setArguments(bundle);
                    }
                    adapter.addFragment(liveClassFragment, "SESSIONS");
                    break;

                case 5:
                    Fragment assignmentFragment;
                    if (SessionManager.getInstance().isLearner()) {
                        assignmentFragment = new AssignmentListFragment();
                    } else {
                        assignmentFragment = new TeacherAssignmentListFragment();
                    }
                    adapter.addFragment(assignmentFragment, "ASSIGNMENTS");
                    break;

                case 4:
                    Fragment assessmentFragment;
                    // Under ULS this tab is also titled "ASSIGNMENTS", the same label as tab 5.
                    String assessmentFragName = prefs.getString("app_type").equalsIgnoreCase("ULS")?"ASSIGNMENTS" : "ASSESSMENTS";
                    if (SessionManager.getInstance().isLearner()) {
                        assessmentFragment = new TestListingFragment();
                    } else {
                        assessmentFragment = new TeacherAssessmentListFragment();
                    }
                    adapter.addFragment(assessmentFragment, assessmentFragName);
                    break;

                case 8:
                    Fragment discussionFragment = new DiscussionFragment();
                    adapter.addFragment(discussionFragment, "DISCUSSIONS");
                    break;

                case 2:
                    Fragment batchmatesFragment = new BatchmatesFragment();
                    // The label depends on the role: "BATCHMATES" for learners, "LEARNERS"
                    // otherwise.
                    adapter.addFragment(batchmatesFragment, (SessionManager.getInstance().isLearner() ? "BATCHMATES" : "LEARNERS"));
                    break;

                case 3:
                    Fragment testimonialFragment = new TestimonialFragment();
                    adapter.addFragment(testimonialFragment, "TESTIMONIALS");
                    break;

                case 10:
                    Fragment feedbackFragment = new FeedbackListFragment();
                    adapter.addFragment(feedbackFragment, getString(R.string.feedback_title));
                    break;
            }
        }

        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the tab count keeps every page retained while the user moves
        // between tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the position is tracked; scroll progress and scroll state are ignored.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        int initialTabPosition = 0;
        if (getIntent() != null) {
            // The tab id comes from "course_area" and defaults to 9. With the default list, 9 maps
            // to position 1, and an unknown id maps to position 0.
            final int tabId = getIntent().getIntExtra("course_area", 9);
            initialTabPosition = indexOfTab(tabId);
        }

        // Position 0 needs no setCurrentItem because the pager starts there. In both branches,
        // switchedToFragment runs on the main thread 300 ms later.
        if (initialTabPosition == 0) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Fragment fragment = pageFragment(0);
                    // A page whose fragment does not implement FragmentSelectionInterface gets no
                    // call.
                    if (fragment instanceof FragmentSelectionInterface) {
                        FragmentSelectionInterface selectionInterface = (FragmentSelectionInterface) fragment;
                        selectionInterface.switchedToFragment();
                    }
                }
            }, 300L);
        } else {
            //Set the initial tab position
            viewPager.setCurrentItem(initialTabPosition, true);

            Handler handler = new Handler(Looper.getMainLooper());
            // Copied into an effectively final local so the Runnable can capture it.
            int finalInitialTabPosition = initialTabPosition;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Fragment fragment = pageFragment(finalInitialTabPosition);
                    if (fragment instanceof FragmentSelectionInterface) {
                        FragmentSelectionInterface selectionInterface = (FragmentSelectionInterface) fragment;
                        selectionInterface.switchedToFragment();
                    }
                }
            }, 300L);
        }

        // Added after the initial tab is set up, alongside the listener that tracks currentPage.
        viewPager.addOnPageChangeListener(new CourseDetailPageListener(this));

        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

}
