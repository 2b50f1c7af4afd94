/*
 * Builds a landing screen that loads several server lists and sends the user's taps on to other
 * screens. loadData picks a response model and endpoint from a numeric request code and sends the
 * request through NetworkEngine. onResult switches on the same code to fill the activity-type
 * grid, the ongoing and suggested course rows, banners, bottom tabs and an engagement summary. Tap
 * handlers store an id in batchId, contentId or interestBatchId and then call loadData, which
 * reads that field into the request headers, so the field must be set first. Boolean resources
 * read in onCreate decide which optional sections load and show.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.NetworkUtils;
import app.util.StringUtils;
import app.callback.ActivityTypeCallback;
import app.callback.ItemSelectListener;
import app.callback.ValueCallback;
import app.constants.Constants;
import feeds.convert.ContentListMapper;
import app.courses.listeners.ItemViewListener;
import app.session.SessionManager;
import app.ui.adapter.ActivityTypeAdapter;
import app.ui.adapter.BannerAdapter;
import app.ui.adapter.CourseListAdapter;
import app.ui.adapter.SuggestedCourseAdapter;
import app.dialogs.ChangePasswordDialog;
import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.luseen.spacenavigation.SpaceItem;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.analytics.model.UserSummaryListResponseModel;
import com.selvitra.assignment.activities.AssignmentDetailActivity;
import com.selvitra.assignment.models.AssignmentListModel;
import com.selvitra.feedback.activities.SurveyMainActivity;
import com.selvitra.model.ActivityTypeListResponseModel;
import com.selvitra.model.AnnouncementListResponseModel;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.model.BannerListResponseModel;
import com.selvitra.model.CourseListResponseModel;
import com.selvitra.beldadex.activities.BeldaDexActivity;
import com.selvitra.beldadex.models.ContentLikeResponseModel;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.test.activities.TestActivity;
import com.selvitra.utils.DotsIndicatorDecoration;
import com.selvitra.vitualacademy.models.BottumTabListResponseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DynamicLandingScreenActivity extends BaseActivity implements ValueCallback<CourseListResponseModel.CourseListResultdata>, ActivityTypeCallback, ItemSelectListener, ItemViewListener {

    /**
     * Chooses the progress indicator. With REFRESH, loadData and onResult drive the swipe spinner;
     * with any other value they call showLoading and hideLoading. It starts as CENTER, which the
     * first loadData calls in onCreate rely on, because swipeRefresh is not assigned until after
     * them.
     */
    LOADER loader = LOADER.CENTER;
    boolean hasData = false;
    private SwipeRefreshLayout swipeRefresh;
    ActivityTypeAdapter courseAdapter;
    CourseListAdapter trainingAdapter;
    BannerAdapter bannerAdapter;
    private RecyclerView recommendedRecycler;
    RecyclerView courseRecycler, trainingRecycler, bannerRecycler;
    private Toolbar toolbar;
    private float density;
    private TextView usernameText;
    private ImageView profileImage;
    private LinearLayoutManager trainingLayoutManager;
    private LinearLayoutManager recommendedLayoutManager;
    private LinearLayoutManager bannerLayoutManager;
    /**
     * Null until an activity-type response (code 65) succeeds with data. onResume uses that null
     * to decide whether to reload every section, so a failed response or a non-1 status leaves it
     * null and causes another full load on the next resume.
     */
    ArrayList<ActivityTypeListResponseModel.ActivityTypeResultData> activityTypes;
    /**
     * Banners from the last non-empty banner response. onBannerClick indexes into this list by
     * adapter position. An empty response does not clear it.
     */
    ArrayList<BannerListResponseModel.BannerListResultData> banners;
    TextView expandCollapseText, trainingsTitle;
    private String batchId;
    /**
     * Adapter position saved by onItemSelected, so that the like response (code 73) can mark the
     * same row in trainingAdapter.
     */
    private int likedPosition;
    private List<BottumTabListResponseModel.BottumTabListResultData> bottomTabs;
    /**
     * Set true for every request code loadData knows. onResult clears it only for codes 1, 65, 43
     * and 45; responses to 93, 106, 101 and 73 leave it unchanged.
     */
    boolean requestPending;
    LinearLayout recommendedContainer;
    private String contentId;
    private boolean videoRemovalRequired;
    /**
     * Read from resources in onCreate. Together with the app_type checks in openAnnouncement,
     * these flags choose between the preview screen and the detail screen for video and notes
     * announcements.
     */
    private boolean notesRemovalRequired;
    /**
     * Feature switches read from boolean resources in onCreate before setupViews runs. setupViews
     * already uses bannerEnabled and announcementEnabled to set initial visibility.
     */
    boolean bottomTabEnabled, analyticsEnabled, bannerEnabled, announcementEnabled;
    SuggestedCourseAdapter recommendedAdapter;
    RelativeLayout analyticsLayout;
    SpaceNavigationView bottomNavigation;
    private String interestBatchId;
    /**
     * Row in suggestedCourses whose interest request (code 43) is in flight. The success branch
     * sets that entry's status to 1.
     */
    private int selectedPosition;
    /**
     * Suggested courses from the latest course-list response. The interest response later indexes
     * into this list by selectedPosition.
     */
    private ArrayList<CourseListResponseModel.SuggestedCourseResultData> suggestedCourses;
    /**
     * Summary rows passed whole to DashboardActivity when the analytics card is tapped. The field
     * starts as an empty list and is only replaced by a non-empty result, so the extra is never
     * null.
     */
    ArrayList<UserSummaryListResponseModel.UserSummaryListResultData> userSummaries;
    FloatingActionButton announcementFab;
    /**
     * Shown when the banner response is empty or has a non-1 status. setupViews sets its first
     * visibility from bannerEnabled.
     */
    private RelativeLayout bannerContainer;

    /**
     * Toggles the offline panel and retry row against the content sections based on current
     * connectivity, then returns that connectivity, so callers can refresh the screen and branch
     * on the result in one call. When offline, every content section is hidden. When online, the
     * analytics card still needs analyticsEnabled to show.
     */
    final boolean updateNetworkViews() {
        boolean isConnected = NetworkUtils.isNetworkConnected(this);
        findViewById(R.id.lnrOffline).setVisibility(isConnected ? View.GONE : View.VISIBLE);
        findViewById(R.id.lnrInternetRetry).setVisibility(isConnected ? View.GONE : View.VISIBLE);
        findViewById(R.id.lnrActivityTypes).setVisibility(isConnected ? View.VISIBLE : View.GONE);
        findViewById(R.id.lnrTrainings).setVisibility(isConnected ? View.VISIBLE : View.GONE);
        findViewById(R.id.analyticsRL).setVisibility(isConnected && analyticsEnabled ? View.VISIBLE : View.GONE);
        return isConnected;
    }

    /**
     * Finds the views, creates the four adapters and wires each RecyclerView to its layout
     * manager. It must run before onResult fills any of these adapters or views. The activity
     * types use a four-column grid, while trainings, suggestions and banners scroll horizontally.
     */
    private void setupViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(getString(R.string.app_title));
        recommendedContainer = findViewById(R.id.lnrRecomendedTrainning);
        analyticsLayout = findViewById(R.id.analyticsRL);
        bannerContainer = findViewById(R.id.rlayout);
        announcementFab = findViewById(R.id.fabAnnouncement);
        bottomNavigation = findViewById(R.id.bottumTab);
        announcementFab.setVisibility(announcementEnabled ? View.VISIBLE : View.GONE);
        // The announcement button and the edit-profile button below both send clicks to onClick,
        // which dispatches by view id.
        announcementFab.setOnClickListener(this);
        bannerContainer.setVisibility(!bannerEnabled ? View.VISIBLE : View.GONE);
        trainingsTitle = findViewById(R.id.txvTrainings);
        courseRecycler = (RecyclerView) findViewById(R.id.card_recycler_view);
        trainingRecycler = (RecyclerView) findViewById(R.id.trainigItemRV);
        recommendedRecycler = (RecyclerView) findViewById(R.id.recomendedtrainigItemRV);
        bannerRecycler = (RecyclerView) findViewById(R.id.bannerItemRV);
        usernameText = (TextView) findViewById(R.id.txvUsername);
        profileImage = (ImageView) findViewById(R.id.imgUserProfile);
        findViewById(R.id.ibEditProfile).setOnClickListener(this);
        courseAdapter = new ActivityTypeAdapter(this, this);
        trainingAdapter = new CourseListAdapter(this, this, Boolean.TRUE);
        recommendedAdapter = new SuggestedCourseAdapter(this);
        recommendedAdapter.setClickListener(this);
        bannerAdapter = new BannerAdapter(this);
        courseRecycler.setHasFixedSize(false);
        trainingRecycler.setHasFixedSize(true);
        recommendedRecycler.setHasFixedSize(true);
        bannerRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager activityLayoutManager = new GridLayoutManager(this, 4);
        trainingLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recommendedLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        bannerLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        trainingRecycler.setLayoutManager(trainingLayoutManager);
        recommendedRecycler.setLayoutManager(recommendedLayoutManager);
        bannerRecycler.setLayoutManager(bannerLayoutManager);
        trainingRecycler.setItemAnimator(new DefaultItemAnimator());
        recommendedRecycler.setItemAnimator(new DefaultItemAnimator());
        recommendedRecycler.setItemAnimator(new DefaultItemAnimator());
        bannerRecycler.setItemAnimator(new DefaultItemAnimator());
        bannerRecycler.addItemDecoration(new DotsIndicatorDecoration());
        courseRecycler.setLayoutManager(activityLayoutManager);
        courseRecycler.setAdapter(courseAdapter);
        trainingRecycler.setAdapter(trainingAdapter);
        recommendedRecycler.setAdapter(recommendedAdapter);
        bannerRecycler.setAdapter(bannerAdapter);
        trainingAdapter.setListener(this);
        expandCollapseText = (TextView) findViewById(R.id.txvExpandCollapse);
        expandCollapseText.setOnClickListener(new ExpandToggleListener(this));
        findViewById(R.id.txvOfflineLibrary).setOnClickListener(new OfflineLibraryListener(this));
        findViewById(R.id.txvRetry).setOnClickListener(new OnlineCheckListener(this));
    }

    /**
     * Loads the stored avatar into the header image and sets the stored display name. It runs on
     * every resume and again after the edit-profile screen returns OK. The image is cropped and
     * resized to 80 dp, for example 240 by 240 pixels at density 3.0, with the placeholder shown
     * while loading and on error. An empty avatar URL skips Picasso and leaves the view's current
     * image.
     */
    private void updateProfile() {
        String imageUrl = appStore.getString("avtar_url");
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestCreator requestCreator = Picasso.with(this).load(imageUrl);
            requestCreator.centerCrop();
            requestCreator.resize((int) (80 * density), (int) (80 * density));
            requestCreator.placeholder(R.drawable.landingscreen_profile_placeholder);
            requestCreator.error(R.drawable.landingscreen_profile_placeholder);
            requestCreator.into(profileImage);
        }
        String username = appStore.getString("display_name");
        usernameText.setText(username);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Return from the course detail screen that deliver starts. The refresh is posted
            // through a Handler on the current looper with a 10 ms delay instead of running
            // inline.
            case 1023:
                new Handler(Looper.myLooper()).postDelayed(new RefreshRunnable(this), 10L);
                break;
            // Return from EditProfileActivity, started by onClick with this code. It re-reads the
            // stored name and avatar.
            case 10768:
                updateProfile();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling is replaced by registerDownloadReceiver; super.onBackPressed is not called
        // here.
        registerDownloadReceiver();
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first. This switch then covers the three ids this
        // activity registered: edit profile, the analytics card and the announcement button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibEditProfile:
                startActivityForResult(new Intent(DynamicLandingScreenActivity.this, EditProfileActivity.class), 10768);
                break;
            // The analytics card only gets this click listener once showEngagementSummary has run.
            case R.id.analyticsRL:
                Intent detailIntent = new Intent(this, DashboardActivity.class);
                // Hands the cached summary list to the dashboard, with the from-landing and
                // analytics-landing flags set.
                detailIntent.putParcelableArrayListExtra("analytics_result_data", userSummaries);
                detailIntent.putExtra("is_from_landing", true);
                detailIntent.putExtra("is_analytics_landing_required", true);
                startActivity(detailIntent);
                break;
            case R.id.fabAnnouncement:
                Intent announcementIntent = new Intent(this, DashboardActivity.class);
                announcementIntent.putExtra("is_announcementlanding_required", true);
                announcementIntent.putExtra("is_from_landing", true);
                startActivity(announcementIntent);
                break;
        }
    }

    /**
     * Reads the feature flags before setupViews. It then always sends the activity-type and course
     * requests, and sends the summary, banner and tab requests only when their flag is on. Each
     * call shows its own loading indicator because loader is still CENTER.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_dashboard);
        density = getResources().getDisplayMetrics().density;
        bannerEnabled = getResources().getBoolean(R.bool.isDynamicLandingBannerRequired);
        announcementEnabled = getResources().getBoolean(R.bool.isDynmicAnnouncementRequired);
        bottomTabEnabled = getResources().getBoolean(R.bool.isDynamicBottumTabRequired);
        analyticsEnabled = getResources().getBoolean(R.bool.isAnalyticsRequired);
        videoRemovalRequired = getResources().getBoolean(R.bool.isVideoDetailPageRemovalRequired);
        notesRemovalRequired = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        banners = new ArrayList<>();
        userSummaries = new ArrayList<>();
        bottomTabs = new ArrayList<>();
        setupViews();
        // Codes map to endpoints in loadData: 65 activity types, 1 course list, 101 user summary,
        // 93 banners, 106 tabs.
        loadData(65);
        loadData(1);
        if (analyticsEnabled) loadData(101);
        if (bannerEnabled) {
            loadData(93);
        }
        if (bottomTabEnabled) {
            loadData(106);
            // The bottom bar restores its own state from the saved bundle only when tabs are
            // enabled. onSaveInstanceState also saves it only when tabs are enabled.
            bottomNavigation.initWithSaveInstanceState(savedInstanceState);
        }
        // On first login, the change-password dialog opens on top of the landing screen.
        if (getIntent().getBooleanExtra("is_first_login", false)) {
            new ChangePasswordDialog().show(getSupportFragmentManager(), ChangePasswordDialog.class.getSimpleName());
        }
        findViewById(R.id.ibEditProfile).setOnClickListener(this);
        new Handler(Looper.myLooper()).postDelayed(new DynamicLandingHighlightRunnable(this), 200L);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
        swipeRefresh.setOnRefreshListener(new DynamicLandingRefreshListener(this));
    }

    /**
     * Refreshes the profile header and shows a pending version-update dialog. When online and the
     * activity types have never loaded, it requests every enabled section again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateProfile();
        // Clearing the flag right after showing the dialog makes it appear once for each time the
        // flag is set.
        if (appStore.getBoolean("key_show_updating_dialog")) {
            showVersionUpdateDialog();
            appStore.putBoolean("key_show_updating_dialog", false);
        }
        // updateNetworkViews also refreshes the offline panels, so that part happens even when the
        // reload is skipped.
        if (updateNetworkViews()) {
            if (activityTypes == null) {
                loadData(65);
                loadData(1);
                if (bannerEnabled) {
                    loadData(93);
                }
                if (analyticsEnabled) loadData(101);
                if (bottomTabEnabled) {
                    loadData(106);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the bottom bar only once tabs have loaded. An empty list means setupBottomTabs has
        // not run.
        if (bottomTabs != null) {
            if (bottomTabEnabled && bottomTabs.size() > 0) {
                bottomNavigation.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reselects the first tab each time the activity starts, but only once tabs exist.
        if (bottomTabs != null) {
            if (bottomTabEnabled && bottomTabs.size() > 0) {
                bottomNavigation.changeCurrentItem(0);
            }
        }
        // Starts the offline access-log sync service only when the device is online and the
        // offline-library resource flag is on.
        if (NetworkUtils.isNetworkConnected(this) && getResources().getBoolean(R.bool.offline_library_enabled)) {
            startService(new Intent(this, com.selvitra.datasync.OfflineAccessLogSync.class));
        }
    }

    // apiType doubles as the request id passed back to onResponse
    void loadData(int apiType) {
        // An offline request stops here with a snackbar and sends nothing; updateNetworkViews has
        // already shown the offline panel.
        if (!updateNetworkViews()) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        // onResult stops the indicator started here, once per response.
        if (loader == LOADER.REFRESH) {
            swipeRefresh.setRefreshing(true);
        } else {
            showLoading();
        }
        // Request parameters are sent as headers. Only codes 73, 45 and 43 add one, taken from
        // batchId, contentId or interestBatchId, which the caller must set before this call.
        HashMap<String, String> params = new HashMap<>();
        Class responseModel = null;
        String endPoint = "";
        // A code with no case leaves responseModel null and endPoint empty, and the request is
        // still executed.
        switch (apiType) {
            case 1:
                responseModel = CourseListResponseModel.class;
                requestPending = true;
                endPoint = "courseList";
                break;
            case 65:
                responseModel = ActivityTypeListResponseModel.class;
                requestPending = true;
                endPoint = "activityType";
                break;
            case 93:
                responseModel = BannerListResponseModel.class;
                requestPending = true;
                endPoint = "getBanners";
                break;
            case 73:
                responseModel = ContentLikeResponseModel.class;
                params.put("batch_id", batchId);
                requestPending = true;
                endPoint = "likeBatch";
                break;
            case 106:
                responseModel = BottumTabListResponseModel.class;
                requestPending = true;
                endPoint = "getVaTabs";
                break;
            case 101:
                responseModel = UserSummaryListResponseModel.class;
                requestPending = true;
                endPoint = "userSummary";
                break;
            case 45:
                responseModel = AnnouncementListResponseModel.class;
                params.put("content_id", contentId);
                requestPending = true;
                endPoint = "getAnnouncement";
                break;
            case 43:
                responseModel = BaseResponseModel.class;
                params.put("batch_id", interestBatchId);
                requestPending = true;
                endPoint = "interestedInTraining";
                break;
        }
        // Every code uses the same builder chain; only the model class, the endpoint and the
        // headers differ.
        NetworkEngine.init(this).setResponseClass(responseModel)
                .setEndpoint(endPoint).setRequestCode(apiType)
                .setHeaders(params).setHandler(this).execute();
    }

    /**
     * A banner with a content id fetches that announcement (code 45), and the response decides
     * which screen opens. Otherwise a non-empty URL opens through openWebPage. A banner with
     * neither does nothing. position must be a valid index into banners.
     */
    public void onBannerClick(int position) {
        String url = banners.get(position).getUrl();
        if (!StringUtils.isEmpty(banners.get(position).getContent_id())) {
            contentId = banners.get(position).getContent_id();
            loadData(45);
        } else if (!TextUtils.isEmpty(url) && !StringUtils.isEmpty(url)) {
            openWebPage(Uri.parse(url));
        }
    }


    /**
     * Shows the analytics card and fills it from the first summary row only; the caller checks
     * that the list is non-empty. Scores are rounded, so an engagement score of 72.5 shows as 73
     * in both the percent text and the progress bar. Access duration is shown unrounded with an
     * hrs suffix.
     */
    private void showEngagementSummary(ArrayList<UserSummaryListResponseModel.UserSummaryListResultData> resultData) {
        analyticsLayout.setVisibility(View.VISIBLE);
        analyticsLayout.setOnClickListener(this);
        ((TextView) findViewById(R.id.txvAccessDurationPercent)).setText(resultData.get(0).getAccess_duration() + " hrs");
        ((TextView) findViewById(R.id.txvEngagmentPercent)).setText(Math.round(resultData.get(0).getEngagement_score()) + "%");
        ((ProgressBar) findViewById(R.id.progressEngagement)).setProgress(Math.round(resultData.get(0).getEngagement_score()));
        ((TextView) findViewById(R.id.txvTrainingCompletionPercent)).setText(Math.round(resultData.get(0).getTraining_completion()) + "%");
        ((ProgressBar) findViewById(R.id.progressTrainingCompletion)).setProgress(Math.round(resultData.get(0).getTraining_completion()));
        ((TextView) findViewById(R.id.txvCertificatePercent)).setText(Math.round(resultData.get(0).getCertification_score()) + "%");
        ((ProgressBar) findViewById(R.id.progressCertificate)).setProgress(Math.round(resultData.get(0).getCertification_score()));
    }

    /**
     * Stops the indicator started in loadData, then dispatches on the request code. On failure,
     * the response is treated as a String message and shown. Each success case checks for status 1
     * before using the data, and codes with no case go to the base class.
     */
    @Override
    public void onResult(Object response, boolean success, int id) {
        if (loader == LOADER.REFRESH) {
            swipeRefresh.setRefreshing(false);
        } else {
            hideLoading();
        }
        if (id == 1 || id == 65 || id == 43 || id == 45) {
            requestPending = false;
        }
        if (!success) {
            showSnackbarMessage("" + (String) response);
        } else {
            switch (id) {
                case 1:
                    CourseListResponseModel courseListResponse = (CourseListResponseModel) response;
                    try {
                        if (courseListResponse.getStatus() == 1) {
                            CourseListResponseModel.CourseResultData resultData = courseListResponse.getResultData();
                            if (resultData != null) {
                                ArrayList<CourseListResponseModel.CourseListResultdata> courses = resultData.getOngoingCourse();
                                if (courses != null && courses.size() > 0) {
                                    // The first ongoing course becomes the session's current
                                    // course only when none is set, so a course set earlier, for
                                    // example by deliver, survives a refresh.
                                    if (SessionManager.getInstance().getCurrentCourse() == null) {
                                        SessionManager.getInstance().setCourse(courses.get(0), true);
                                        SessionManager.getInstance().setFromLanding(true);
                                        SessionManager.getInstance().setOngoingCourses(courses);
                                    }
                                    // An empty ongoing list hides both the row and its title
                                    // instead of showing an empty strip.
                                    trainingsTitle.setVisibility(View.VISIBLE);
                                    trainingRecycler.setVisibility(View.VISIBLE);
                                    trainingAdapter.setCourses(courses);
                                    trainingAdapter.notifyDataSetChanged();
                                } else {
                                    trainingsTitle.setVisibility(View.GONE);
                                    trainingRecycler.setVisibility(View.GONE);
                                }
                                // Kept in a field because the interest response later updates one
                                // entry by position.
                                suggestedCourses = resultData.getSuggestedCourse();
                                if (suggestedCourses != null && suggestedCourses.size() > 0) {
                                    recommendedContainer.setVisibility(View.VISIBLE);
                                    recommendedAdapter.setCourses(suggestedCourses);
                                    recommendedAdapter.notifyDataSetChanged();
                                } else {
                                    recommendedContainer.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            showSnackbarMessage("" + courseListResponse.getMessage());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                case 65:
                    ActivityTypeListResponseModel activityTypeListResponse = (ActivityTypeListResponseModel) response;
                    try {
                        if (activityTypeListResponse.getStatus() == 1) {
                            activityTypes = activityTypeListResponse.getResultData();
                            if (activityTypes != null && activityTypes.size() > 0) {
                                // The expand/collapse control shows only when there are more than
                                // eight types: nine types show it, eight hide it.
                                expandCollapseText.setVisibility(activityTypes.size() > 8 ? View.VISIBLE : View.GONE);
                                courseAdapter.setActivityTypes(activityTypes);
                                courseAdapter.notifyDataSetChanged();
                                // Persists the filterable type names as JSON; see
                                // saveActivityFilters.
                                saveActivityFilters(activityTypes);
                                courseRecycler.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showSnackbarMessage("" + activityTypeListResponse.getMessage());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                case 93:
                    BannerListResponseModel bannerListResponse = (BannerListResponseModel) response;
                    try {
                        if (bannerListResponse.getStatus() == 1) {
                            if (bannerListResponse.getResultData() != null && bannerListResponse.getResultData().size() > 0) {
                                banners = bannerListResponse.getResultData();
                                // Code 93 is only requested when bannerEnabled is true, so this
                                // makes the row visible.
                                bannerRecycler.setVisibility(!bannerEnabled ? View.GONE : View.VISIBLE);
                                bannerAdapter.setBanners(bannerListResponse.getResultData());
                                bannerAdapter.notifyDataSetChanged();
                            } else {
                                // An empty list clears the adapter and shows bannerContainer in
                                // place of the row, while the banners field keeps its previous
                                // entries.
                                bannerAdapter.setBanners((ArrayList<BannerListResponseModel.BannerListResultData>) null);
                                bannerAdapter.notifyDataSetChanged();
                                bannerRecycler.setVisibility(View.GONE);
                                bannerContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                case 73:
                    ContentLikeResponseModel likeBatchResponse = (ContentLikeResponseModel) response;
                    try {
                        if (likeBatchResponse.getStatus() == 1) {
                            // The adapter marks the row at likedPosition as liked only after the
                            // server confirms the like.
                            trainingAdapter.likeCourse(likedPosition);
                        } else {
                            showToast("" + likeBatchResponse.getMessage());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                case 106:
                    BottumTabListResponseModel tabListResponse = (BottumTabListResponseModel) response;
                    try {
                        if (tabListResponse.getStatus() == 1) {
                            if (tabListResponse.getResultData() != null && tabListResponse.getResultData().size() > 0) {
                                bottomTabs = tabListResponse.getResultData();
                                // At most four tabs are used; with six tabs, only the first four
                                // become bar items.
                                setupBottomTabs(bottomTabs.size() > 4 ? bottomTabs.subList(0, 4) : bottomTabs);
                            } else {
                                bottomNavigation.setVisibility(View.GONE);
                            }
                        } else {
                            showSnackbarMessage("" + tabListResponse.getMessage());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                case 101:
                    UserSummaryListResponseModel summaryListResponse = (UserSummaryListResponseModel) response;
                    try {
                        if (summaryListResponse.getStatus() == 1) {
                            if (summaryListResponse.getResultData() != null && summaryListResponse.getResultData().size() > 0) {
                                userSummaries = summaryListResponse.getResultData();
                                showEngagementSummary(summaryListResponse.getResultData());
                            } else {
                                analyticsLayout.setVisibility(View.GONE);
                            }
                        } else {
                            analyticsLayout.setVisibility(View.GONE);
                            showSnackbarMessage("" + summaryListResponse.getMessage());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                case 43:
                    BaseResponseModel baseResponseModel = (BaseResponseModel) response;
                    if (baseResponseModel.getStatus() == 1) {
                        // Sets status 1 on the entry at selectedPosition and rebinds the list
                        // without fetching the courses again.
                        suggestedCourses.get(selectedPosition).setStatus(1);
                        recommendedAdapter.setCourses(suggestedCourses);
                        recommendedAdapter.notifyDataSetChanged();
                    } else {
                        showSnackbarMessage("" + baseResponseModel.getMessage());
                    }
                    break;
                case 45:
                    AnnouncementListResponseModel announcementListResponse = (AnnouncementListResponseModel) response;
                    if (announcementListResponse.getStatus() == 1 && announcementListResponse.getResultData() != null && announcementListResponse.getResultData().size() > 0) {
                        // The numeric type id is turned into a String so that it can be matched
                        // against the entries of CONTENT_TYPE_IDS. Types not in that list open the
                        // comment screen instead.
                        String announcementType = "" + announcementListResponse.getResultData().get(0).getContent_type_id();
                        if (Arrays.asList(Constants.ContentTypes.CONTENT_TYPE_IDS).contains(announcementType)) {
                            openAnnouncement(announcementListResponse.getResultData().get(0));
                        } else {
                            Intent detailIntent = new Intent(this, AnnouncementCommentActivity.class);
                            detailIntent.putExtra("announcement_data", (Parcelable) announcementListResponse.getResultData().get(0));
                            detailIntent.putExtra("asset_url", announcementListResponse.getASSETS_BASE_URL());
                            detailIntent.putExtra("is_event_landing", true);
                            startActivity(detailIntent);
                        }
                    } else {
                        // Any non-1 status or empty result shows this fixed message.
                        showSnackbarMessage("You are not authorized.");
                    }
                    break;
                default:
                    super.onResult(response, success, id);
                    break;
            }
        }
    }

    /**
     * Styles the bar, adds one SpaceItem per tab built from its title, url and tab type, selects
     * the first item and attaches click listeners. It also caps the list at four items itself, so
     * a longer list passed in directly still yields four.
     */
    private void setupBottomTabs(List<BottumTabListResponseModel.BottumTabListResultData> resultData) {
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.showIconOnly();
        bottomNavigation.setCentreButtonSelectable(true);
        bottomNavigation.setCentreButtonIconColorFilterEnabled(false);
        bottomNavigation.setCentreButtonIcon(R.drawable.ic_tab_center_icon);
        bottomNavigation.setCentreButtonColor(getResources().getColor(R.color.color_primary));
        bottomNavigation.setActiveSpaceItemColor(getResources().getColor(R.color.color_primary));
        for (BottumTabListResponseModel.BottumTabListResultData item : resultData.size() > 4 ? resultData.subList(0, 4) : resultData) {
            bottomNavigation.addSpaceItem(new SpaceItem(item.getTitle(), item.getUrl(), item.getTab_type()));
        }
        // Selecting index 0 after adding the items gives the bar an active tab from the start;
        // onStart repeats this.
        bottomNavigation.changeCurrentItem(0);

        bottomNavigation.setSpaceOnClickListener(new NavigationItemListener(this));

        bottomNavigation.setSpaceOnLongClickListener(new NoOpNavigationListener(this));
    }

    /**
     * Opens the screen that matches an announcement's content type. Most cases pass a list model
     * built by ContentListMapper.toListModel(item, 0). A type with no case opens nothing.
     */
    private void openAnnouncement(AnnouncementResultData item) {
        switch (item.getContent_type_id()) {
            // content types 2, 3 and 16 open the video viewer
            case 2:
            case 3:
            case 16:
                // The preview screen opens only when video removal is enabled and app_type is
                // neither LMS nor ULS, ignoring case; otherwise the detail screen opens.
                if (videoRemovalRequired && !appStore.getString("app_type").equalsIgnoreCase("LMS") &&
                        !appStore.getString("app_type").equalsIgnoreCase("ULS")) {
                    Intent videoIntent = new Intent(this, com.selvitra.contentviewer.activity.VideoPreviewActivity.class);
                    videoIntent.putExtra("media_data", ContentListMapper.toListModel(item, 0));
                    startActivity(videoIntent);
                } else {
                    Intent videoIntent = new Intent(this, com.selvitra.contentviewer.activity.VideoDetailActivity.class);
                    videoIntent.putExtra("media_data", ContentListMapper.toListModel(item, 0));
                    startActivity(videoIntent);
                }
                break;
            case 1:
                // Uses the same rule as for videos but with notesRemovalRequired; the pager is
                // opened with mode 2.
                if (notesRemovalRequired && !appStore.getString("app_type").equalsIgnoreCase("LMS") &&
                        !appStore.getString("app_type").equalsIgnoreCase("ULS")) {
                    Intent eBookIntent = new Intent(this, com.selvitra.contentviewer.activity.NotesPagerActivity.class);
                    eBookIntent.putExtra("mode", 2);
                    eBookIntent.putExtra("content_data", ContentListMapper.toListModel(item, 0));
                    startActivity(eBookIntent);
                } else {
                    Intent eBookIntent = new Intent(this, com.selvitra.contentviewer.activity.NotesDetailActivity.class);
                    eBookIntent.putExtra("content_data", ContentListMapper.toListModel(item, 0));
                    startActivity(eBookIntent);
                }
                break;
            case 4:
                Intent quizIntent = new Intent(this, TestActivity.class);
                quizIntent.putExtra("content_id", item.getId());
                quizIntent.putExtra("module_name", item.getModule_name());
                quizIntent.putExtra("content_data", ContentListMapper.toListModel(item, 0));
                startActivity(quizIntent);
                break;
            case 5:
                Intent assignmentIntent = new Intent(this, AssignmentDetailActivity.class);
                // The assignment screen takes its own model, built from the announcement's id and
                // module name, along with the mapped content model.
                AssignmentListModel ass = new AssignmentListModel();
                ass.setId(item.getId());
                ass.setModuleName(item.getModule_name());
                assignmentIntent.putExtra("assignment_data", ass);
                assignmentIntent.putExtra("content_data", ContentListMapper.toListModel(item, 0));
                startActivity(assignmentIntent);
                break;
            case 6:
                Intent plannerIntent = new Intent(this, BeldaDexActivity.class);
                // Cases 6 and 7 pass the announcement object itself instead of a mapped model.
                plannerIntent.putExtra("module_planner_model", item);
                startActivity(plannerIntent);
                break;
            case 7:
                Intent detailIntent = new Intent(this, LiveClassDetailPageActivity.class);
                detailIntent.putExtra("liveclass_data", item);
                startActivity(detailIntent);
                break;
            case 8:
                Intent discussionIntent = new Intent(this, DiscussionCommentsActivity.class);
                // The discussion screen gets only the reply permission, the id, and the module
                // name as its title.
                discussionIntent.putExtra("is_reply", item.getAllow_reply());
                discussionIntent.putExtra("discussion_id", item.getId());
                discussionIntent.putExtra("discussion_title", item.getModule_name());
                startActivity(discussionIntent);
                break;
            case 17:
                Intent feedbackIntent = new Intent(this, SurveyMainActivity.class);
                feedbackIntent.putExtra("survey_id", item.getId());
                feedbackIntent.putExtra("survey_title", item.getTitle());
                feedbackIntent.putExtra("can_attempt", item.getCanAttempt());
                startActivity(feedbackIntent);
                break;
        }
    }

    /**
     * Collects the activity_type of each entry whose is_filter equals "1" in any case and saves
     * them as a JSON array under activity_filters. Entries with an empty is_filter are skipped, so
     * three types flagged 1, 0 and empty store a one-element array. The local list shadows the
     * activityTypes field, which this method does not change.
     */
    private void saveActivityFilters(ArrayList<ActivityTypeListResponseModel.ActivityTypeResultData> result) {
        ArrayList<String> activityTypes = new ArrayList<>();
        for (ActivityTypeListResponseModel.ActivityTypeResultData item : result) {
            if (!TextUtils.isEmpty(item.getIs_filter()) && item.getIs_filter().equalsIgnoreCase("1")) {
                activityTypes.add(item.getActivity_type());
            }
        }
        PreferenceStore.getInstance(this).save("activity_filters", new Gson().toJson(activityTypes));
    }

    @Override
    public void deliverActivityType(ActivityTypeListResponseModel.ActivityTypeResultData item) {
        PreferenceStore.getInstance(this).save("activity_types_data", new Gson().toJson(item));
        Intent detailIntent = new Intent(this, DashboardActivity.class);
        detailIntent.putExtra("activity_type_result_data", item);
        detailIntent.putExtra("is_from_landing", true);
        startActivity(detailIntent);
    }

    @Override
    public void deliver(CourseListResponseModel.CourseListResultdata item) {
        if (item.getAvailable_sections() != null && item.getAvailable_sections().size() > 0) {
            boolean nothingToShow = item.getAvailable_sections().size() == 1 && item.getAvailable_sections().get(0) == 0;
            if (!nothingToShow) {
                SessionManager.getInstance().setCourse(item, true);
                SessionManager.getInstance().setFromLanding(true);
                Intent detailIntent = new Intent(this, CourseDetailActivity.class);
                detailIntent.putIntegerArrayListExtra("", item.getAvailable_sections());
                detailIntent.putExtra("course_area", 1);
                startActivityForResult(detailIntent, 1023);
            } else {
                showSnackbarMessage(getString(R.string.nothing_to_show));
            }
        } else {
            showSnackbarMessage(getString(R.string.nothing_to_show));
        }
    }

    @Override
    public void onItemSelected(int position, String value) {
        this.likedPosition = position;
        this.batchId = value;
        loadData(73);
    }

    @Override
    public void onItemAction(View view, int position) {
        if (view.getId() == R.id.imgInterest) {
            interestBatchId = recommendedAdapter.getCourse(position).getId();
            selectedPosition = position;
            loadData(43);
        }
    }
}
