/*
 * Hosts the main dashboard: it reads the launch intent and the stored app type to choose the first
 * fragment, fills the drawer header from stored profile values, and routes drawer, header and
 * bottom-tab choices to fragments, web pages or other activities. onCreate sets the layout,
 * toolbar, drawer and header in that order, then opens the landing content, because
 * setupLandingScreen sets the landing flags that decide whether the bottom tabs are fetched. The
 * tab fetch goes through NetworkEngine with request code 106 and returns to onResult, which stores
 * the list and builds the bar. onStart and onSaveInstanceState act on that same list. The
 * notification receiver is registered in onResume and removed in onPause. Activity results are
 * dispatched by request code to this screen, the current fragment or the base class.
 */
package com.selvitra.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.CircleTransform;
import app.util.DateUtils2;
import app.util.NetworkUtils;
import app.analytics.individual.AnalyticsFragment;
import app.certificates.ui.fragment.CertificatesFragment;
import app.contacts.ui.fragment.ContactsFragment;
import app.dialogs.ChangePasswordDialog;
import app.course.AnnouncementFragment;
import app.course.AnnouncementTypeFragment;
import app.course.CertificateRankingsFragment;
import app.course.CommunicationsFragment;
import app.course.DashboardFragment;
import app.course.EsicMediclaimFragment;
import app.course.LeaderBoardFragment;
import app.course.QmsFragment;
import app.course.SocialFeedsFragment;
import app.course.TestimonialFragment;
import app.course.UlsDashboardFragment;
import app.helpdesk.list.HelpDeskListFragment;
import app.ideas.list.IdeaComposeFragment;

import offline.library.OfflineLibraryFragment;
import app.recruitment.jobs.RecruitmentFragment;
import app.voc.list.VocListFragment;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.luseen.spacenavigation.SpaceItem;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.message.activity.ComposeMessageActivity;
import com.selvitra.model.ActivityTypeListResponseModel;
import com.selvitra.model.LoginResponseModel;
import com.selvitra.notification.service.NotifcationMessageCounterUpdateService;
import com.selvitra.vitualacademy.models.BottumTabListResponseModel;
import com.selvitra.vitualacademy.models.BottumTabListResponseModel.BottumTabListResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DashboardActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    public final String TAG = DashboardActivity.class.getSimpleName();
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private ImageView toggleMenuImage;
    private ImageView editProfileImage;
    private ImageView userProfileImage;
    private TextView userNameView;
    private TextView emailView;
    private TextView lastActiveView;
    private boolean isFromLanding;
    private boolean isTrainingLanding;
    private float screenDensity;
    private boolean isAnnouncementLanding;
    private LoginResponseModel.CounsellorModel counsellorModel;
    private boolean isDynamicBottomTab;
    private List<BottumTabListResultData> bottomTabList;
    private SpaceNavigationView bottomTabBar;
    boolean isFromVoc;

    /**
     * Built once per activity with a reference to this screen. It is registered for the
     * "notification_counters_updated" local broadcast in onResume and unregistered in onPause, so
     * it only receives while the screen is in the foreground.
     */
    BroadcastReceiver notificationReceiver = new DashboardReceiver(this);

    /**
     * Chooses the first fragment for the landing flow and is called only from onCreate, for the
     * ELS app type when is_from_landing is set. A StaticLandingEnum extra takes priority. Without
     * it, the training, announcement and analytics flags are checked in that order, then the
     * filter flag, then the activity type. Each matching branch adds exactly one fragment. All
     * branches share the one args Bundle.
     */
    private void setupLandingScreen() {
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_dashboard));
        toolbar.setNavigationOnClickListener(new DashboardNavClickListener(this));
        final Bundle args = new Bundle();

        // The enum arrives as a Serializable extra. A missing extra gives null, which sends
        // control to the flag-based branch below.
        StaticLandingScreenActivity.StaticLandingEnum staticLandingEnum = getIntent() == null ? null : (StaticLandingScreenActivity.StaticLandingEnum) getIntent().getSerializableExtra("static_landing_enum");

        if (staticLandingEnum != null) {
            // ANNOUNCEMENT and LIBRARY open the same fragment. The enum goes into its args so that
            // fragment can tell the two apart. Enum values not listed in this chain add no
            // fragment.
            if (staticLandingEnum == StaticLandingScreenActivity.StaticLandingEnum.ANNOUNCEMENT || staticLandingEnum == StaticLandingScreenActivity.StaticLandingEnum.LIBRARY) {
                args.putSerializable("static_landing_enum", staticLandingEnum);
                replaceFragment(new AnnouncementTypeFragment(), args, true);
            } else if (staticLandingEnum == StaticLandingScreenActivity.StaticLandingEnum.TRAINING) {
                args.putInt("selected_tab_position", 1);
                replaceFragment(new DashboardFragment(), args, true);
            } else if (staticLandingEnum == StaticLandingScreenActivity.StaticLandingEnum.CERTIFICATE) {
                replaceFragment(new CertificateRankingsFragment(), args, true);
            } else if (staticLandingEnum == StaticLandingScreenActivity.StaticLandingEnum.COMMUNICATIONS) {
                replaceFragment(new CommunicationsFragment(), args, true);
            }
        } else {
            // These flags are stored in fields, not locals, because onCreate, onStart and
            // setupBottomTabs read them after this method returns. An early return here leaves
            // isAnnouncementLanding at false.
            isTrainingLanding = getIntent().getBooleanExtra("is_traininglanding_required", false);
            if (isTrainingLanding) {
                args.putInt("selected_tab_position", 1);
                replaceFragment(new DashboardFragment(), args, true);
                return;
            }

            isAnnouncementLanding = getIntent().getBooleanExtra("is_announcementlanding_required", false);
            if (isAnnouncementLanding) {
                args.putInt("selected_tab_position", 0);
                replaceFragment(new DashboardFragment(), args, true);
                return;
            }

            boolean isAnalyticsLandingRequired = getIntent().getBooleanExtra("is_analytics_landing_required", false);
            if (isAnalyticsLandingRequired) {
                args.putParcelableArrayList("analytics_result_data", getIntent().getParcelableArrayListExtra("analytics_result_data"));
                replaceFragment(new AnalyticsFragment(), args, true);
                return;
            }

            // Reached only when no enum and none of the three flags is set. The value is
            // dereferenced without a null check, so this path expects the launcher to supply
            // activity_type_result_data.
            final ActivityTypeListResponseModel.ActivityTypeResultData resultData = (ActivityTypeListResponseModel.ActivityTypeResultData) getIntent().getParcelableExtra("activity_type_result_data");

            // A filtered type never reaches the switch below. For example, is_filter "1" with
            // activity_type "Birthdays" opens the dashboard on tab 0 with "Birthdays" as the
            // announcement filter, not the birthday list.
            if (!TextUtils.isEmpty(resultData.getIs_filter()) && resultData.getIs_filter().equalsIgnoreCase("1")) {
                args.putInt("selected_tab_position", 0);
                args.putString("announcement_filter_type", resultData.getActivity_type());
                replaceFragment(new DashboardFragment(), args, true);
                return;
            }

            // Matching is done on the lower-cased type, so "Trainings" and "TRAININGS" both reach
            // the "trainings" case. A type with no case adds no fragment. Several labels share a
            // target. Tab positions used here are 0 for the highlight types, 1 for trainings and 2
            // for calendar.
            switch (resultData.getActivity_type().toLowerCase()) {
                case "trainings":
                case "product catalog":
                    args.putInt("selected_tab_position", 1);
                    replaceFragment(new DashboardFragment(), args, true);
                    break;
                case "contacts":
                case "te directory":
                    replaceFragment(new ContactsFragment(), null, true);
                    break;
                case "analytics":
                    replaceFragment(new AnalyticsFragment(), null, true);
                    break;
                case "recruitments":
                    replaceFragment(new RecruitmentFragment(), null, true);
                    break;
                case "bright idea":
                    replaceFragment(new IdeaComposeFragment(), null, true);
                    break;
                case "testimonials":
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(getString(R.string.title_testimonial));
                    }
                    args.putBoolean("is_from_landing", true);
                    replaceFragment(new TestimonialFragment(), args, true);
                    break;
                case "calendar":
                    args.putInt("selected_tab_position", 2);
                    replaceFragment(new DashboardFragment(), args, true);
                    break;
                case "birthdays":
                    // Each of these three cases passes a different number to newInstance and
                    // reuses the type string it matched on.
                    replaceFragment(AnnouncementFragment.newInstance(11, resultData.getActivity_type(), " "), null, true);
                    break;
                case "joinings":
                    replaceFragment(AnnouncementFragment.newInstance(9, resultData.getActivity_type(), " "), null, true);
                    break;
                case "anniversary":
                    replaceFragment(AnnouncementFragment.newInstance(10, resultData.getActivity_type(), " "), null, true);
                    break;
                case "certificates":
                    replaceFragment(new CertificatesFragment(), null, true);
                    break;
                case "offline library":
                    replaceFragment(new OfflineLibraryFragment(), null, true);
                    break;
                case "leaderboard":
                    replaceFragment(new LeaderBoardFragment(), null, true);
                    break;
                case "tell us":
                case "help desk":
                    replaceFragment(new HelpDeskListFragment(), null, true);
                    break;
                case "voc":
                    replaceFragment(new VocListFragment(), null, true);
                    break;
                case "social feeds":
                    replaceFragment(new SocialFeedsFragment(), null, true);
                    break;
                case "resources":
                case "qms":
                    replaceFragment(new QmsFragment(), null, true);
                    break;
                case "esic/mediclaim":
                    replaceFragment(new EsicMediclaimFragment(), null, true);
                    break;
                case "highlights":
                case "mpower highlights":
                case "hcah highlights":
                case "kia wall":
                    args.putInt("selected_tab_position", 0);
                    replaceFragment(new DashboardFragment(), args, true);
                    break;
            }
        }
    }

    /**
     * Paired with the unregister call in onPause. Registering in onResume matches it, so the
     * receiver is added and removed once per foreground period.
     */
    private void registerNotificationReceiver() {
        IntentFilter filter = new IntentFilter("notification_counters_updated");
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, filter);
    }

    /**
     * Each header view is looked up before loadProfileHeader runs, because that method writes into
     * them. Every header view gets this activity as its click listener, but onClick here acts only
     * on the edit and profile images. The stored counsellor JSON is parsed once. An empty value
     * leaves counsellorModel null, which openSrmChat reports as not assigned.
     */
    private void initNavHeader() {
        editProfileImage = navigationView.getHeaderView(0).findViewById(R.id.imgEditProfile);
        userProfileImage = navigationView.getHeaderView(0).findViewById(R.id.imgUserProfile);
        userNameView = navigationView.getHeaderView(0).findViewById(R.id.txvUserName);
        emailView = navigationView.getHeaderView(0).findViewById(R.id.txvEmail);
        lastActiveView = navigationView.getHeaderView(0).findViewById(R.id.txvLastActive);
        toggleMenuImage = navigationView.getHeaderView(0).findViewById(R.id.imgToggleMenu);
        loadProfileHeader();
        editProfileImage.setOnClickListener(this);
        userProfileImage.setOnClickListener(this);
        emailView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        toggleMenuImage.setOnClickListener(this);

        String counsellorJsonString = appStore.getString("counsellor_info");
        if (!TextUtils.isEmpty(counsellorJsonString)) {
            counsellorModel = new Gson().fromJson(counsellorJsonString, LoginResponseModel.CounsellorModel.class);
        }
    }

    /**
     * Refreshes the header from stored values and is called at start-up, on every resume and after
     * a successful profile edit. The avatar is loaded only when a URL is stored. Otherwise the
     * image view keeps whatever it already shows.
     */
    private void loadProfileHeader() {
        final String avatarUrl = appStore.getString("avtar_url");
        if (!TextUtils.isEmpty(avatarUrl)) {
            final RequestCreator requestCreator = Picasso.with(this).load(avatarUrl);
            requestCreator.centerCrop();
            // The size is 110 density-independent pixels converted to pixels. For example, density
            // 2.0 gives a 220 by 220 request. screenDensity must be set before the first call,
            // which is why onCreate assigns it before initNavHeader.
            final float width = 110 * screenDensity;
            final float height = 110 * screenDensity;
            requestCreator.resize((int) width, (int) height);
            requestCreator.placeholder(R.drawable.default_user_left_menu);
            requestCreator.error(R.drawable.default_user_left_menu);
            requestCreator.transform(new CircleTransform());
            requestCreator.into(userProfileImage);
        }

        userNameView.setText(appStore.getString("display_name"));
        emailView.setText(appStore.getString("email"));
        // The stored login time is expected in "yyyy-MM-dd HH:mm:ss" form and is shown as month
        // name, day, year and a 12-hour time with AM or PM.
        lastActiveView.setText("Last Login: " + DateUtils2.convertDateFormat(appStore.getString("user_last_login_value"), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy hh:mm aa"));
    }

    /**
     * Acts only when the frame container holds the training dashboard. The index goes to
     * selectTabWithRefresh, while selectTrainingTab below calls selectTab with the index. Any
     * other fragment is left untouched.
     */
    private void updateTrainingTab(int index) {
        final Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.frameContainer);

        if (contentFragment instanceof DashboardFragment) {
            ((DashboardFragment) contentFragment).selectTabWithRefresh(index);
        }
    }

    /**
     * The number selects both the endpoint and the response class, and onResult checks for the
     * same value before reading a tab list. Only 106 is handled here. When offline it returns
     * before showLoading, so no hideLoading is owed.
     */
    private void fetchBottomTabs(int requestCode) {

        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        showLoading();

        // No headers are added. The request relies on whatever NetworkEngine sets up itself.
        final HashMap<String, String> headers = new HashMap<>();
        Class responseClass = null;
        String endPoint = "";

        switch (requestCode) {

            // bottom tab list request
            case 106:
                responseClass = BottumTabListResponseModel.class;
                endPoint = "getVaTabs";
                break;

        }

        // setHandler(this) routes the reply back to onResult with the same request code, which is
        // how the 106 response is recognised there.
        NetworkEngine.init(this).setResponseClass(responseClass).
                setEndpoint(endPoint).
                setRequestCode(requestCode).
                setHeaders(headers).setHandler(this).execute();
    }

    /**
     * Like updateTrainingTab, it looks up the fragment in the frame container and does nothing
     * unless it is the training dashboard.
     */
    private void selectTrainingTab(int index) {
        final Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.frameContainer);

        if (contentFragment instanceof DashboardFragment) {
            ((DashboardFragment) contentFragment).selectTab(index);
        }
    }

    /**
     * Needs both a parsed counsellor and a non-empty batch id. The id and name are turned into
     * strings by concatenation, so a null name would be sent as the text "null".
     */
    public void openSrmChat() {
        if (counsellorModel != null && !TextUtils.isEmpty(counsellorModel.getBatch_id())) {
            Intent intent = new Intent(this, ComposeMessageActivity.class);
            intent.putExtra("flow_from", ComposeMessageActivity.COMPOSE_MESSAGE_FROM.SRM_CONNECT);
            intent.putExtra("batch_id", counsellorModel.getBatch_id());
            intent.putExtra("user_id", "" + counsellorModel.getId());
            intent.putExtra("user_name", "" + counsellorModel.getName());
            startActivity(intent);
        } else {
            showSnackbarMessage("SRM not assigned");
        }
    }

    @Override
    public void onBackPressed() {

        // Starting the landing activity does not end this method. The drawer and back-stack
        // handling below still runs on the same press.
        if (isFromVoc) {
            startActivity(new Intent(this, DynamicLandingScreenActivity.class));
        }

        // An open drawer is closed first, so the back press does nothing else. With more than one
        // back-stack entry the top one is popped. At exactly one entry the screen either finishes,
        // when it was opened from the landing screen, or calls registerDownloadReceiver. With no
        // entries the default handling runs.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();

        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (isFromLanding) {
                finish();
            } else {
                registerDownloadReceiver();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(final View view) {

        switch (view.getId()) {
            case R.id.imgEditProfile:
            case R.id.imgUserProfile:
                // Request code 10768 is shared with the profile drawer item. onActivityResult
                // reloads the header when it returns with RESULT_OK.
                startActivityForResult(new Intent(this, EditProfileActivity.class), 10768);
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_layout);

        bottomTabBar = findViewById(R.id.bottumTab);

        isFromLanding = this.getIntent().getBooleanExtra("is_from_landing", false);
        isFromVoc = this.getIntent().getBooleanExtra("is_from_VOC", false);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getString(R.string.app_title));
        // A resource flag turns the server-driven bottom tabs on or off for the build.
        isDynamicBottomTab = getResources().getBoolean(R.bool.isDynamicBottumTabRequired);
        bottomTabList = new ArrayList<>();

        drawerLayout = findViewById(R.id.drawer_layout);

        // The drawer toggle is created only when the layout has a drawer. The app-type branches
        // below use drawerLayout and drawerToggle without that check.
        if (drawerLayout != null) {
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
            drawerLayout.setDrawerListener(drawerToggle);
            drawerToggle.syncState();
        }

        // Assigned before initNavHeader, which sizes the avatar from this value.
        screenDensity = getResources().getDisplayMetrics().density;
        navigationView = findViewById(R.id.navigation_view);
        initNavHeader();
        navigationView.setNavigationItemSelectedListener(this);

        // The stored app type picks the home content. ELS keeps the drawer usable except in the
        // landing flow, while LMS and ULS lock it. Lock mode 1 is DrawerLayout's locked-closed
        // mode. An app type other than these three adds no fragment here.
        if (appStore.getString("app_type").equalsIgnoreCase("ELS")) {
            if (isFromLanding) {
                drawerLayout.setDrawerLockMode(1);
                drawerToggle.setDrawerIndicatorEnabled(false);
                setupLandingScreen();
            } else {
                Bundle tabArgs = new Bundle();
                tabArgs.putInt("selected_tab_position", 0);
                replaceFragment(new DashboardFragment(), tabArgs, true);
            }

        } else if (appStore.getString("app_type").equalsIgnoreCase("LMS")) {
            replaceFragment(new app.dashboard.courses.DashboardFragment(), null, true);
            drawerLayout.setDrawerLockMode(1);
            drawerToggle.setDrawerIndicatorEnabled(false);
        } else if (appStore.getString("app_type").equalsIgnoreCase("ULS")) {
            replaceFragment(new UlsDashboardFragment(), null, true);
            drawerLayout.setDrawerLockMode(1);
            drawerToggle.setDrawerIndicatorEnabled(false);
        }

        // The landing flags were set by setupLandingScreen above, so tabs are fetched only on the
        // ELS landing path with the training or announcement flag set. The bar restores any saved
        // state right away. The items themselves arrive later in onResult.
        if (isDynamicBottomTab) {
            if (isAnnouncementLanding || isTrainingLanding) {
                fetchBottomTabs(106);
                bottomTabBar.initWithSaveInstanceState(savedInstanceState);
            }
        }
        // A first login opens the change-password dialog over whatever content was just added.
        if (this.getIntent().getBooleanExtra("is_first_login", false)) {
            ChangePasswordDialog passwordDialog = new ChangePasswordDialog();
            passwordDialog.show(getSupportFragmentManager(), ChangePasswordDialog.class.getSimpleName());
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any result other than RESULT_OK is dropped for every request code. An OK result for the
        // profile edit only reloads the header. All other OK results continue to the dispatch
        // below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10768) {
                loadProfileHeader();
                return;
            }
        } else {
            return;
        }
        // Codes 1026 and 10767 go only to a visible TestimonialFragment and are otherwise ignored.
        // Code 10234 goes straight to the base class.
        if (requestCode == 1026 || requestCode == 10767) {
            final Fragment fragment = getCurrentFragment();
            if (fragment != null && fragment instanceof TestimonialFragment) {
                ((TestimonialFragment) fragment).forwardIntent(data);
            }

        } else if (requestCode == 10234) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // For other codes, a visible training dashboard receives the result through the
            // fragment it currently shows. Only when no dashboard is visible does the base class
            // handle it.
            boolean isForwarded = false;
            final Fragment contentFragment = getCurrentFragment();
            if (contentFragment != null) {
                if (contentFragment instanceof DashboardFragment) {
                    ((AnnouncementFragment) ((DashboardFragment) contentFragment).getCurrentFragment()).handleActivityResult(requestCode, resultCode, data);
                    isForwarded = true;
                }
            }
            if (!isForwarded) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-registers the receiver, reloads the header in case stored values changed,
        // and starts the counter update service.
        registerNotificationReceiver();
        loadProfileHeader();
        startService(new Intent(this, NotifcationMessageCounterUpdateService.class));

        // Re-read on every resume from the current intent, so the update dialog check below uses
        // the same value as onCreate.
        isFromLanding = this.getIntent().getBooleanExtra("is_from_landing", false);

        // The stored flag is cleared right after showing, so the dialog appears once per setting
        // of the flag, and never while the screen was opened from the landing flow.
        if (appStore.getBoolean("key_show_updating_dialog") && !isFromLanding) {
            showVersionUpdateDialog();
            appStore.putBoolean("key_show_updating_dialog", false);
        }
    }

    /**
     * getSupportActionBar is non-null here because onCreate installed the toolbar as the action
     * bar.
     */
    public void setActionBarTitle(final String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bar state is saved only after onResult has stored a non-empty tab list. Before that,
        // bottomTabList is the empty list from onCreate and nothing is saved.
        if (bottomTabList != null && isDynamicBottomTab && bottomTabList.size() > 0) {
            bottomTabBar.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start the list is still empty, so this applies only to later starts after
        // the tabs have loaded. It re-selects the same item that setupBottomTabs chose.
        if (bottomTabList != null && isDynamicBottomTab && bottomTabList.size() > 0) {
            if (isAnnouncementLanding) {
                bottomTabBar.changeCurrentItem(-1);
                bottomTabBar.setActiveSpaceItemColor(Color.parseColor("#808080"));
            } else {
                bottomTabBar.changeCurrentItem(1);
            }
        }
    }

    @Override
    public void onResult(Object modelResponse, boolean isSuccess, int requestCode) {
        // Only the bottom tabs are this screen's own; the base class answers the rest (5, 56).
        if (requestCode != 106) {
            super.onResult(modelResponse, isSuccess, requestCode);
            return;
        }
        hideLoading();

        if (!isSuccess) {
            showSnackbarMessage("" + (String) modelResponse);
        } else {
            if (requestCode == 106) {
                // The cast relies on request code 106 having been sent with
                // BottumTabListResponseModel as its response class in fetchBottomTabs.
                BottumTabListResponseModel responseModel = (BottumTabListResponseModel) modelResponse;

                try {
                    // Status 1 with a non-empty list builds the bar. Status 1 with no items hides
                    // it. Any other status shows the server's message. Parsing or casting errors
                    // are caught and shown as the generic API error.
                    if (responseModel.getStatus() == 1) {

                        if (responseModel.getResultData() != null && responseModel.getResultData().size() > 0) {
                            // The full list is kept in the field even when only part of it is
                            // displayed, so onStart and onSaveInstanceState see a non-empty list
                            // once any tab exists.
                            bottomTabList = responseModel.getResultData();

                            // only the first four tabs are shown
                            setupBottomTabs(bottomTabList.size() > 4 ? bottomTabList.subList(0, 4) : bottomTabList);
                        } else {
                            bottomTabBar.setVisibility(View.GONE);
                        }

                    } else {
                        showSnackbarMessage("" + responseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
            }
        }
    }

    /**
     * Receives at most four items from onResult. The second cap below gives the same list for
     * those inputs. For example, six tabs are reduced to the first four, and three tabs are all
     * shown.
     */
    private void setupBottomTabs(List<BottumTabListResultData> bottomTabList) {
        bottomTabBar.setVisibility(View.VISIBLE);
        bottomTabBar.showIconOnly();
        bottomTabBar.setCentreButtonSelectable(true);
        bottomTabBar.setCentreButtonIconColorFilterEnabled(false);
        bottomTabBar.setCentreButtonIcon(R.drawable.ic_tab_center_icon);
        bottomTabBar.setCentreButtonColor(getResources().getColor(R.color.color_primary));
        bottomTabBar.setActiveSpaceItemColor(getResources().getColor(R.color.color_primary));

        // subList returns a view of the first four entries, not a copy.
        List<BottumTabListResultData> temporaryList = bottomTabList.size() > 4 ? bottomTabList.subList(0, 4) : bottomTabList;
        for (BottumTabListResultData data : temporaryList) {
            SpaceItem spaceItem = new SpaceItem(data.getTitle(), data.getUrl(), data.getTab_type());
            bottomTabBar.addSpaceItem(spaceItem);
        }

        // The announcement landing passes -1 instead of a tab index and uses gray as the active
        // colour. Every other case selects item 1, the same choice onStart repeats.
        if (isAnnouncementLanding) {
            bottomTabBar.changeCurrentItem(-1);
            bottomTabBar.setActiveSpaceItemColor(Color.parseColor("#808080"));
        } else {
            bottomTabBar.changeCurrentItem(1);
        }
        // Tab clicks and long clicks are handled by separate listener objects that are given this
        // activity.
        bottomTabBar.setSpaceOnClickListener(new DashboardNavigationListener(this));
        bottomTabBar.setSpaceOnLongClickListener(new DashboardNavigationNoOpListener(this));
    }

    /**
     * Back mode shows the up arrow and gives the toolbar a back click listener. Otherwise the up
     * arrow is hidden and the drawer is unlocked (mode 0) with its indicator only for the ELS app
     * type. Other types keep it locked closed (mode 1). The title is set in both modes.
     */
    public void setToolbarMode(String title, boolean isBackButton) {
        if (isBackButton) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new DashboardBackClickListener(this));
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            if (appStore.getString("app_type").equalsIgnoreCase("ELS")) {
                drawerLayout.setDrawerLockMode(0);
                getSupportActionBar().setHomeButtonEnabled(true);
                drawerToggle.setDrawerIndicatorEnabled(true);
            } else {
                drawerLayout.setDrawerLockMode(1);
                drawerToggle.setDrawerIndicatorEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
            }
        }
        setActionBarTitle(title);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.item_trainings:
                // When the training dashboard is visible it switches to the tab in place.
                // Otherwise the back stack is cleared instead. Tab positions match
                // setupLandingScreen: 0 for what's new, 1 for trainings and 2 for events.
                if (getCurrentFragment() instanceof DashboardFragment) {
                    selectTrainingTab(1);
                } else {
                    clearBackStack();
                }
                drawerLayout.closeDrawers();
                return true;

            case R.id.item_whats_new:
                if (getCurrentFragment() instanceof DashboardFragment) {
                    selectTrainingTab(0);
                    // After showing tab 0, -1 is also passed to updateTrainingTab, which hands it
                    // to selectTabWithRefresh.
                    updateTrainingTab(-1);
                } else {
                    clearBackStack();
                }
                drawerLayout.closeDrawers();
                return true;

            case R.id.item_events:
                if (getCurrentFragment() instanceof DashboardFragment) {
                    selectTrainingTab(2);
                } else {
                    clearBackStack();
                }
                selectTrainingTab(2);
                drawerLayout.closeDrawers();
                return true;

            case R.id.item_newsletters:
                // Only has an effect when the training dashboard is in the frame container,
                // because updateTrainingTab ignores any other fragment.
                updateTrainingTab(1);
                drawerLayout.closeDrawers();
                return true;

            case R.id.item_about:
                // When the flavour string equals "els", the item toggles two sub-items instead of
                // opening a page. Both take the opposite of the mission item's current visibility,
                // so they show and hide together, and the drawer stays open so they can be tapped.
                if ("els".equalsIgnoreCase(getString(R.string.flavour_elsa))) {
                    final Menu menu = navigationView.getMenu();
                    final boolean isInMissionVisible = !menu.findItem(R.id.in_item_mission).isVisible();
                    menu.findItem(R.id.in_item_mission).setVisible(isInMissionVisible);
                    menu.findItem(R.id.in_item_executive_commitee).setVisible(isInMissionVisible);
                } else {
                    drawerLayout.closeDrawers();
                    // The page URL is the stored base_url with a relative path appended directly,
                    // so base_url has to end with its own path separator.
                    openWebPage(Uri.parse(appStore.getString("base_url") + "AboutUs/about"));
                }
                return true;
            case R.id.in_item_mission:
                openWebPage(Uri.parse(appStore.getString("base_url") + "AboutUs/mission"));
                drawerLayout.closeDrawers();
                return true;
            case R.id.in_item_executive_commitee:
                openWebPage(Uri.parse(appStore.getString("base_url") + "AboutUs/executives"));
                drawerLayout.closeDrawers();
                return true;
            case R.id.item_help:
                drawerLayout.closeDrawers();
                openWebPage(Uri.parse(PreferenceStore.getInstance(this).getString("base_url") + "AboutUs/help"));
                return true;
            case R.id.item_log_out:
                drawerLayout.closeDrawers();
                showLogoutDialog();
                return true;
            case R.id.item_contacts:
                drawerLayout.closeDrawers();
                replaceFragment(new ContactsFragment(), null, true);
                return true;
            case R.id.item_profile:
                drawerLayout.closeDrawers();
                startActivityForResult(new Intent(this, EditProfileActivity.class), 10768);
                return true;
            case R.id.item_certificates:
                drawerLayout.closeDrawers();
                replaceFragment(new CertificatesFragment(), null, true);
                return true;
            case R.id.item_recruitment:
                drawerLayout.closeDrawers();
                replaceFragment(new RecruitmentFragment(), null, true);
                return true;
            case R.id.item_offline_library:
                drawerLayout.closeDrawers();
                replaceFragment(new OfflineLibraryFragment(), null, true);
                return true;
            case R.id.item_resources:
                drawerLayout.closeDrawers();
                replaceFragment(AnnouncementFragment.newInstance(21, "", ""), null, true);
                return true;
            // Unknown items still close the drawer and return true, so the selection is always
            // treated as handled.
            default:
                drawerLayout.closeDrawers();
                Toast.makeText(getApplicationContext(), "Somethings Wrong", Toast.LENGTH_SHORT).show();
                return true;
        }
    }

    /**
     * invalidateOptionsMenu makes the framework rebuild the options menu before it is next shown.
     */
    public void refreshOptionsMenu(){
        invalidateOptionsMenu();
    }
}
