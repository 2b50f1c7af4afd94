/*
 * Builds the course dashboard. On creation it wires five horizontal course lists, a banner pager
 * with a timed auto-scroll and, when enabled, a server-driven bottom tab bar. It then requests the
 * tab list (106) and the course list (109) through NetworkEngine. Both replies come back to
 * onResult, which fills the banner and the lists and hides empty sections. A row tap either opens
 * VACourseDetailActivity or starts ManageVABookMarkService and records the row in
 * selectedPosition; handleBookmarkResult later uses that position, with the reply's category_type,
 * to pick the adapter to update. Bookmark and rating receivers are registered only between
 * onResume and onPause.
 */
package com.selvitra.vitualacademy.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ui.adapters.StringPagerAdapter;
import app.courses.adapters.DegreeCoursesAdapter;
import app.courses.adapters.ExecutiveCoursesAdapter;
import app.courses.adapters.MyCoursesAdapter;
import app.courses.adapters.PopularCoursesAdapter;
import app.courses.adapters.RecommendedCoursesAdapter;
import app.dashboard.listener.CourseClickListener;
import app.dialogs.ChangePasswordDialog;
import app.ui.BaseActivity;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.base.persistence.AppState;
import com.base.persistence.PreferenceStore;
import com.luseen.spacenavigation.SpaceItem;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.selvitra.R;
import com.selvitra.vitualacademy.models.BottumTabListResponseModel;
import com.selvitra.vitualacademy.models.VADashBoardListResponseModel;
import com.selvitra.vitualacademy.service.ManageVABookMarkService;
import com.selvitra.vitualacademy.service.ManageVAStarMarkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * Dashboard activity to display all the courses
 *
 */
public class VADashBoardActivity extends BaseActivity implements CourseClickListener {

  /**
   * One horizontal RecyclerView per dashboard section; each gets its own adapter in the matching
   * init method.
   */
  private RecyclerView myCoursesRecycler, recommendedRecycler,
      popularRecycler, executiveRecycler, degreeRecycler;
  private Button recommendedViewAllButton, popularViewAllButton,
      executiveViewAllButton, degreeViewAllButton;
  /**
   * Section containers that the show methods toggle, so an empty section is removed from the
   * layout as a whole.
   */
  private RelativeLayout myCoursesContainer, recommendedContainer, popularContainer,
      executiveContainer, degreeContainer;
  private SpaceNavigationView bottomTabView;
  /**
   * Starts empty and is replaced only by a non-empty tab reply, right before setupBottomTabs runs,
   * so a non-empty list means the tab bar has been built.
   */
  private List<BottumTabListResponseModel.BottumTabListResultData> bottomTabs;
  /**
   * Read once from a boolean resource. When it is false, the tab list is never requested and
   * setupBottomTabs never runs.
   */
  private boolean dynamicTabEnabled;
  private ContentLoadingProgressBar progressBar;
  private TextView noResultText, noInternetText;
  private Toolbar toolbar;
  MyCoursesAdapter myCoursesAdapter;
  private PopularCoursesAdapter popularAdapter;
  private ExecutiveCoursesAdapter executiveAdapter;
  private DegreeCoursesAdapter degreeAdapter;
  private RecommendedCoursesAdapter recommendedAdapter;
  /**
   * Row last acted on for a bookmark or rating request. One value is shared by all five lists, so
   * the category type of the later result decides which adapter it indexes.
   */
  int selectedPosition;
  public PreferenceStore appStateManager;
  ViewPager bannerPager;
  private CircleIndicator bannerIndicator;
  private View bannerContainer;
  /**
   * Created only on the first course reply that carries banners; while it is non-null, later
   * replies leave the banner as it is.
   */
  StringPagerAdapter bannerAdapter;
  /**
   * Created in onCreate on the main thread and so bound to its looper, unlike swipeTimer, whose
   * tasks run on the timer's own background thread.
   */
  Handler handler;
  Runnable bannerRunnable;
  /**
   * Cancelled in onDestroy; otherwise its thread would keep firing after the activity is gone.
   */
  private Timer swipeTimer;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vadash_board);
    // Gets the shared preference store before any views are built.
    appStateManager = PreferenceStore.getInstance(this);
    // Records in that store that the app is now on the dashboard.
    appStateManager.setAppState(AppState.DASHBOARD);
    dynamicTabEnabled =
        getResources().getBoolean(R.bool.isDynamicBottumTabRequired);

    // Non-null from the start, so the size checks in onStart and onSaveInstanceState are safe
    // before any tab reply arrives.
    bottomTabs = new ArrayList<>();
    // Views and adapters have to exist before the slider and the requests below, which use
    // bannerPager, progressBar and noInternetText.
    initViews();
    startBannerSlider();
    if (dynamicTabEnabled) {
      // bottom tab list
      loadDashboardData(106);
      // Restores the tab bar's own saved state from the bundle, which is null on a fresh start.
      bottomTabView.initWithSaveInstanceState(savedInstanceState);
    }
    // dashboard course list
    loadDashboardData(109);
    //If it is first login then open Password screen
    boolean isFirstCall = getIntent().getBooleanExtra("is_first_login", false);
    // Only an explicit true "is_first_login" extra opens the dialog; a missing extra counts as
    // false.
    if (isFirstCall) {
      ChangePasswordDialog dialog = new ChangePasswordDialog();
      dialog.show(getSupportFragmentManager(), ChangePasswordDialog.class.getSimpleName());
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves tab state only once tabs have been built, the same test onStart uses.
    if (bottomTabs != null && dynamicTabEnabled && bottomTabs.size() > 0) {
      bottomTabView.onSaveInstanceState(outState);
    }
  }

  private void initViews() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitleTextColor(Color.WHITE);
    setSupportActionBar(toolbar);
    // There may be no action bar attached, so the title is set only when one exists.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(getString(R.string.virtual_academy_title));
    }
    bottomTabView = (SpaceNavigationView) findViewById(R.id.bottumTab);
    bannerPager = (ViewPager)findViewById(R.id.pager);
    bannerIndicator = (CircleIndicator)findViewById(R.id.indicator);
    bannerContainer = findViewById(R.id.bannerContainer);
    progressBar = (ContentLoadingProgressBar) findViewById(R.id.progressBar);
    noResultText = (TextView) findViewById(R.id.no_result_tv);
    noInternetText = (TextView) findViewById(R.id.nointernetTV);
    degreeViewAllButton = (Button) findViewById(R.id.degreeviewallBT);
    recommendedViewAllButton = (Button) findViewById(R.id.recomendedviewallBT);
    popularViewAllButton = (Button) findViewById(R.id.popularviewallBT);
    executiveViewAllButton = (Button) findViewById(R.id.exicutiveviewallBT);
    myCoursesContainer = (RelativeLayout) findViewById(R.id.rlMyCourses);
    recommendedContainer = (RelativeLayout) findViewById(R.id.rlRecomendedCourses);
    popularContainer = (RelativeLayout) findViewById(R.id.rlPopularCourses);
    executiveContainer = (RelativeLayout) findViewById(R.id.rlExicutiveCourses);
    degreeContainer = (RelativeLayout) findViewById(R.id.rlDegreeCourses);
    myCoursesRecycler = (RecyclerView) findViewById(R.id.mycoursesRV);
    recommendedRecycler = (RecyclerView) findViewById(R.id.recomendedcoursesRV);
    popularRecycler = (RecyclerView) findViewById(R.id.popularcoursesRV);
    executiveRecycler = (RecyclerView) findViewById(R.id.exicutivecoursesRV);
    degreeRecycler = (RecyclerView) findViewById(R.id.degreeRV);
    // All four view-all buttons route to onClick, which maps each button's id to a category type.
    degreeViewAllButton.setOnClickListener(this);
    recommendedViewAllButton.setOnClickListener(this);
    popularViewAllButton.setOnClickListener(this);
    executiveViewAllButton.setOnClickListener(this);
    // Each list gets a horizontal layout and its own adapter; the courses are handed over later,
    // from onResult through the show methods.
    initMyCoursesList();
    initRecommendedList();
    initPopularList();
    initExecutiveList();
    initDegreeList();
  }

  private void startBannerSlider(){
    // A Handler made with no arguments binds to the calling thread's looper, here the main thread.
    handler = new Handler();
    bannerRunnable = new BannerAutoScroller(this);
    swipeTimer = new Timer();
    TimerTask task = new BannerScrollTask(this);
    // first run after 100 ms, then every 3 seconds
    swipeTimer.schedule(task, 100L, 3000L);
    bannerPager.setOnTouchListener(new TouchBlocker(this));

  }

  private void initDegreeList() {
    degreeAdapter = new DegreeCoursesAdapter(this, this);
    // Tells the RecyclerView that adapter changes don't alter its own size, so it need not
    // re-measure itself; the four other init methods do the same.
    degreeRecycler.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    degreeRecycler.setLayoutManager(linearLayoutManager);
    degreeRecycler.setItemAnimator(new DefaultItemAnimator());
    degreeRecycler.setAdapter(degreeAdapter);
  }

  private void initExecutiveList() {
    executiveAdapter = new ExecutiveCoursesAdapter(this, this);
    executiveRecycler.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    executiveRecycler.setLayoutManager(linearLayoutManager);
    executiveRecycler.setItemAnimator(new DefaultItemAnimator());
    executiveRecycler.setAdapter(executiveAdapter);
  }

  private void initMyCoursesList() {
    myCoursesAdapter = new MyCoursesAdapter(this, this);
    myCoursesRecycler.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    myCoursesRecycler.setLayoutManager(linearLayoutManager);
    myCoursesRecycler.setItemAnimator(new DefaultItemAnimator());
    myCoursesRecycler.setAdapter(myCoursesAdapter);
  }

  private void initPopularList() {
    popularAdapter = new PopularCoursesAdapter(this, this);
    popularRecycler.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    popularRecycler.setLayoutManager(linearLayoutManager);
    popularRecycler.setItemAnimator(new DefaultItemAnimator());
    popularRecycler.setAdapter(popularAdapter);
  }

  // --- setting up recommended  ---
  private void initRecommendedList() {
    recommendedAdapter = new RecommendedCoursesAdapter(this, this);
    recommendedRecycler.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    recommendedRecycler.setLayoutManager(linearLayoutManager);
    recommendedRecycler.setItemAnimator(new DefaultItemAnimator());
    recommendedRecycler.setAdapter(recommendedAdapter);
  }

  private void setupBottomTabs(List<BottumTabListResponseModel.BottumTabListResultData> bottumTabList) {
    bottomTabView.setVisibility(View.VISIBLE);
    bottomTabView.showIconOnly();
    bottomTabView.setCentreButtonSelectable(true);
    bottomTabView.setCentreButtonIconColorFilterEnabled(false);
    bottomTabView.setCentreButtonColor(
        getResources().getColor(R.color.color_primary));
    bottomTabView.setCentreButtonIcon(R.drawable.ic_tab_center_icon);

    // Only the first four tabs become items; for example, six tabs from the server give four
    // items, indices 0 to 3.
    if (bottumTabList.size() > 4) {
      bottumTabList = bottumTabList.subList(0, 4);
    }
    for (BottumTabListResponseModel.BottumTabListResultData bottumTab : bottumTabList) {
      bottomTabView.addSpaceItem(new SpaceItem(bottumTab.getTitle(),
          bottumTab.getUrl(), bottumTab.getTab_type()));
    }

    // Selects item 3, the fourth. onStart repeats this each time the activity becomes visible
    // again.
    bottomTabView.changeCurrentItem(3);

    // Taps and long taps go to separate listeners, each built with this activity.
    bottomTabView.setSpaceOnClickListener(new DashboardNavListener(this));
    bottomTabView.setSpaceOnLongClickListener(new DashboardEmptyNavListener(this));
  }

  //Open Course listing screen with specified category type and category name
  private void openCourseListing(int categoryType, String categoryName) {
    Intent intent = new Intent(this, VACourseListingActivity.class);
    intent.putExtra("category_type", categoryType);
    intent.putExtra("category_name", categoryName);
    // Request code 1023 is also used for the detail screen, so a return from either screen is
    // handled the same way in onActivityResult.
    startActivityForResult(intent, 1023);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK returns are acted on; a cancelled listing or detail screen changes nothing.
    if(resultCode != Activity.RESULT_OK) return;
    if(requestCode == 1023) {
      // Posts a DashboardUpdateTask to the current thread's looper to run 10 ms later, not inline.
      new Handler(Looper.myLooper()).postDelayed(new DashboardUpdateTask(this), 10L);

    }

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_virtual_academy_dashboard, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // My courses opens the listing with category type 3 and bookmarks with 6, the same codes that
    // handleBookmarkResult and the listing's bookmark receiver compare against.
    if(item.getItemId() == R.id.action_mycourses) {
      openCourseListing(3, getString(R.string.mycourses_title));
      return true;
    } else if(item.getItemId() == R.id.action_bookmarks) {
      openCourseListing(6, getString(R.string.bookmark_title));
      return true;
    }
    // Any other item falls through to the base class.
    return super.onOptionsItemSelected(item);
  }

  //load dashboard content according to request id
  void loadDashboardData(int requestId) {
    // When offline, only the no-internet text is shown and no request is made. When online, that
    // text is hidden again before the request goes out.
    if (!NetworkUtils.isNetworkConnected(this)) {
      noInternetText.setVisibility(View.VISIBLE);
    } else {
      noInternetText.setVisibility(View.GONE);
      // The progress bar is shown for either request and hidden in onResult on both success and
      // failure.
      progressBar.show();
      Class responseClass = null;
      String endpoint = "";
      // An empty header map is sent with every request.
      HashMap<String, String> headers = new HashMap<>();
      // The request id picks the response model and the endpoint; onResult gets the same id back
      // to know how to cast the reply.
      switch (requestId) {
        // bottom tab list
        case 106:
          responseClass = BottumTabListResponseModel.class;
          endpoint = "getVaTabs";
          break;
        // dashboard course list
        case 109:
          progressBar.show();
          responseClass = VADashBoardListResponseModel.class;
          endpoint = "userCourseList";
          break;
      }
      // This activity is passed as the handler, and onResult switches on the request id set here.
      NetworkEngine.init(this)
          .setResponseClass(responseClass)
          .setEndpoint(endpoint)
          .setRequestCode(requestId)
          .setHeaders(headers)
          .setHandler(this)
          .execute();
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // Re-selects the fourth tab whenever the activity becomes visible again, but only once tabs
    // exist.
    if (bottomTabs != null && dynamicTabEnabled && bottomTabs.size() > 0) {
      bottomTabView.changeCurrentItem(3);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Registered here and unregistered in onPause, so bookmark and rating broadcasts are handled
    // only while the dashboard is in the foreground.
    registerBookMarkReceiver();
    registerStarMarkReceiver();

  }



  //Update the affected course when a bookmark or rating changes
  private BroadcastReceiver bookMarkReceiver = new DashboardBroadcastReceiver(this);

  /**
   * Each receiver is built once with the activity, so the same instance is registered on every
   * resume and unregistered on every pause.
   */
  private BroadcastReceiver starMarkReceiver = new RatingsReceiver(this);

  /**
   * Listens on the local "va_book_mark_updated" action; LocalBroadcastManager delivers only within
   * this app's process.
   */
  private void registerBookMarkReceiver() {
    IntentFilter i = new IntentFilter("va_book_mark_updated");
    LocalBroadcastManager.getInstance(this).registerReceiver(bookMarkReceiver, i);
  }

  /**
   * Same pattern for the "va_star_mark_updated" action.
   */
  private void registerStarMarkReceiver() {
    IntentFilter i = new IntentFilter("va_star_mark_updated");
    LocalBroadcastManager.getInstance(this).registerReceiver(starMarkReceiver, i);
  }


  void handleBookmarkResult(Intent data) {
    // An intent without extras is ignored, so nothing is read from an empty result.
    if(data.getExtras() == null) return;
    // category_type picks the list. For example, type 1 with "is_bookmared" false unmarks the
    // executive row at selectedPosition. A missing or unknown type matches no case and changes
    // nothing.
    int contentType = data.getIntExtra("category_type", 0);
    switch (contentType) {
      case 3: // my courses
        // In every branch, a missing "is_bookmared" extra counts as true.
        myCoursesAdapter.updateBookmark(selectedPosition, data.getBooleanExtra("is_bookmared", true));
        break;
      case 1: // executive
        executiveAdapter.updateBookmark(selectedPosition, data.getBooleanExtra("is_bookmared", true));
        break;
      case 2: // degree
        degreeAdapter.updateBookmark(selectedPosition, data.getBooleanExtra("is_bookmared", true));
        break;
      case 4: // recommended
        recommendedAdapter.setBookmarked(selectedPosition,
            data.getBooleanExtra("is_bookmared", true));
        break;
      case 5: // popular
        popularAdapter.setBookmarked(selectedPosition,
            data.getBooleanExtra("is_bookmared", true));
        break;
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Undoes the registration made in onResume, once per pause for each receiver.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(bookMarkReceiver);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(starMarkReceiver);
  }

  @Override protected void onDestroy() {
    // swipeTimer is set only in startBannerSlider, so it is null only if onCreate stopped before
    // that call.
    if (swipeTimer != null) {
      swipeTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void onResult(Object object, boolean success, int requestId) {
    // On failure the reply object is cast to String for the snackbar; a null message shows as
    // "null" because of the string concatenation.
    if (!success) {
      progressBar.hide();
      showSnackbarMessage("" + (String) object);

    } else {
      progressBar.hide();
      switch (requestId) {
        case 106:
          BottumTabListResponseModel model = (BottumTabListResponseModel) object;
          try {
            // Only status 1 goes on to build tabs; any other status shows the reply's message.
            if (model.getStatus() == 1) {
              if (model.getResultData() != null && model.getResultData().size() > 0) {
                // Stored so that onStart and onSaveInstanceState can tell the tabs now exist.
                bottomTabs = model.getResultData();
                // Only the first four tabs are passed on; setupBottomTabs applies the same limit
                // to what it receives.
                setupBottomTabs(bottomTabs.size() > 4 ? bottomTabs.subList(0, 4) : bottomTabs);
              } else {
                // no tabs so hide
                bottomTabView.setVisibility(View.GONE);
              }
            } else {
              showSnackbarMessage("" + model.getMessage());
            }
          } catch (Exception e) {
            // Any exception while reading the reply, such as a null field, is logged and reported
            // with the generic api_response_error message.
            e.printStackTrace();
            showSnackbarMessage(getString(R.string.api_response_error));
          }
          break;
        case 109:
          progressBar.hide();
          VADashBoardListResponseModel vaProductResponseModel = (VADashBoardListResponseModel) object;
          try {
            if (vaProductResponseModel.getStatus() == 1) {
              // The result data has to be present and hasNoCourses false, meaning at least one of
              // the five lists is non-empty.
              if (vaProductResponseModel.getResultData() != null && !hasNoCourses(vaProductResponseModel)) {
                // Each section is filled or hidden on its own, so one empty list hides only its
                // own container.
                showBanner(vaProductResponseModel.getResultData().getBanner());
                showMyCourses(vaProductResponseModel.getResultData().getMy_courses());
                showRecommendedCourses(vaProductResponseModel.getResultData().getRecommendation_courses());
                showPopularCourses(vaProductResponseModel.getResultData().getPopular_courses());
                showExecutiveCourses(vaProductResponseModel.getResultData().getExecutive_courses());
                showDegreeCourses(vaProductResponseModel.getResultData().getDegree_courses());
              } else {
                // The sections keep their previous visibility; only the no-results text is turned
                // on.
                noResultText.setVisibility(View.VISIBLE);
              }
            } else {
              showSnackbarMessage("" + vaProductResponseModel.getMessage());
            }
          } catch (Exception e) {
            e.printStackTrace();
            showSnackbarMessage(getString(R.string.api_response_error));
          }
          break;
      }
    }
  }
  /* click*/
  @Override public void onClick(View view) {
    // The view-all ids map to category types 4, 5, 1 and 2, matching the cases in
    // handleBookmarkResult.
    switch (view.getId()) {
      case R.id.recomendedviewallBT:
        openCourseListing(4,getString(R.string.recommended_title));
        break;
      case R.id.popularviewallBT:
        openCourseListing(5, getString(R.string.popular_title));
        break;
      case R.id.exicutiveviewallBT:
        openCourseListing(1,getString(R.string.executive_title));
        break;
      case R.id.degreeviewallBT:
        openCourseListing(2,getString(R.string.degree_title));
        break;
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    // Reads popularAdapter with category type 5. The bookmark icon starts ManageVABookMarkService
    // for that course, and the rest of the row opens the detail screen.
    if(view.getId() == R.id.ivBookmark) {
      // Stored before the service starts so that handleBookmarkResult can update this row when the
      // result comes back.
      selectedPosition = position;
      Intent bookmarkIntent = new Intent(this, ManageVABookMarkService.class);
      bookmarkIntent.putExtra("category_type", 5);
      bookmarkIntent.putExtra("course_origin", popularAdapter.getItem(position).getCourse_origin());
      bookmarkIntent.putExtra("course_id", popularAdapter.getItem(position).getCourse_id());
      startService(bookmarkIntent);
    } else if (view.getId() == R.id.item_container) {

      // The detail screen gets the course id, the origin, the category type and a title from
      // resources; every list's branch sends these same four extras.
      Intent courseDetailIntent = new Intent(this, VACourseDetailActivity.class);
      courseDetailIntent.putExtra("course_id", popularAdapter.getItem(position).getCourse_id());
      courseDetailIntent.putExtra("course_origin", popularAdapter.getItem(position).getCourse_origin());
      courseDetailIntent.putExtra("category_type", 5);
      courseDetailIntent.putExtra("category_name", getString(R.string.popular_title));
      startActivityForResult(courseDetailIntent, 1023);
    }
  }

  @Override
  public void onBookmarkClick(View view, int position) {
    // Same two branches as onItemClick, reading recommendedAdapter and sending category type 4.
    if(view.getId() == R.id.ivBookmark) {
      selectedPosition = position;
      Intent bookmarkIntent = new Intent(this, ManageVABookMarkService.class);
      bookmarkIntent.putExtra("category_type", 4);
      bookmarkIntent.putExtra("course_origin", recommendedAdapter.getItem(position).getCourse_origin());
      bookmarkIntent.putExtra("course_id", recommendedAdapter.getItem(position).getCourse_id());
      startService(bookmarkIntent);
    } else if (view.getId() == R.id.item_container) {

      Intent courseDetailIntent = new Intent(this, VACourseDetailActivity.class);
      courseDetailIntent.putExtra("course_id", recommendedAdapter.getItem(position).getCourse_id());
      courseDetailIntent.putExtra("course_origin", recommendedAdapter.getItem(position).getCourse_origin());
      courseDetailIntent.putExtra("category_type", 4);
      courseDetailIntent.putExtra("category_name", getString(R.string.recommended_title));
      startActivityForResult(courseDetailIntent, 1023);
    }
  }

  /*data binding*/
  private void showMyCourses(List<VADashBoardListResponseModel.MyCoursesListBean> myCourses) {
    // Null or empty hides the whole section; the four show methods below follow the same rule.
    if (myCourses != null && myCourses.size() > 0) {
      myCoursesContainer.setVisibility(View.VISIBLE);
      myCoursesAdapter.setCourses(myCourses);
    } else {
      myCoursesContainer.setVisibility(View.GONE);
    }
  }

  private void showRecommendedCourses(List<VADashBoardListResponseModel.MyCoursesListBean> myCourses) {
    if (myCourses != null && myCourses.size() > 0) {
      recommendedContainer.setVisibility(View.VISIBLE);
      recommendedAdapter.setCourses(myCourses);
    } else {
      recommendedContainer.setVisibility(View.GONE);
    }
  }

  private void showPopularCourses(List<VADashBoardListResponseModel.MyCoursesListBean> myCourses) {
    if (myCourses != null && myCourses.size() > 0) {
      popularContainer.setVisibility(View.VISIBLE);
      popularAdapter.setCourses(myCourses);
    } else {
      popularContainer.setVisibility(View.GONE);
    }
  }

  private void showExecutiveCourses(List<VADashBoardListResponseModel.MyCoursesListBean> myCourses) {
    if (myCourses != null && myCourses.size() > 0) {
      executiveContainer.setVisibility(View.VISIBLE);
      executiveAdapter.setCourses(myCourses);
    } else {
      executiveContainer.setVisibility(View.GONE);
    }
  }

  private void showDegreeCourses(List<VADashBoardListResponseModel.MyCoursesListBean> myCourses) {
    if (myCourses != null && myCourses.size() > 0) {
      degreeContainer.setVisibility(View.VISIBLE);
      degreeAdapter.setCourses(myCourses);
    } else {
      degreeContainer.setVisibility(View.GONE);
    }
  }


  private void showBanner(List<String> banners) {
    // Banners are set up only once; after bannerAdapter exists, later replies are ignored even if
    // their banner list differs.
    if(bannerAdapter == null) {
      if (banners != null && !banners.isEmpty()) {
        bannerAdapter = new StringPagerAdapter(getSupportFragmentManager(), banners);
        // Keeps every banner page alive; for example, with 5 banners all 5 stay attached, so
        // swiping never rebuilds a page.
        bannerPager.setOffscreenPageLimit(banners.size());
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(bannerPager);
        // The indicator watches the adapter's data, so its dots follow changes in the page count.
        bannerAdapter.registerDataSetObserver(bannerIndicator.getDataSetObserver());

        bannerContainer.setVisibility(View.VISIBLE);
      } else {
        // With no banners the container is hidden and bannerAdapter stays null, so a later reply
        // can still create it.
        bannerContainer.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onCourseSelect(View view, int position) {
    // Reads myCoursesAdapter with category type 3. The bookmark branch records selectedPosition
    // before starting the service.
    if(view.getId() == R.id.ivBookmark) {
      selectedPosition = position;
      Intent bookmarkIntent = new Intent(this, ManageVABookMarkService.class);
      bookmarkIntent.putExtra("category_type", 3);
      bookmarkIntent.putExtra("course_origin", myCoursesAdapter.getCourse(position).getCourse_origin());
      bookmarkIntent.putExtra("course_id", myCoursesAdapter.getCourse(position).getCourse_id());
      startService(bookmarkIntent);
    } else if (view.getId() == R.id.item_container) {

      Intent courseDetailIntent = new Intent(this, VACourseDetailActivity.class);
      courseDetailIntent.putExtra("course_id", myCoursesAdapter.getCourse(position).getCourse_id());
      courseDetailIntent.putExtra("course_origin", myCoursesAdapter.getCourse(position).getCourse_origin());
      courseDetailIntent.putExtra("category_type", 3);
      courseDetailIntent.putExtra("category_name", getString(R.string.mycourses_title));
      startActivityForResult(courseDetailIntent, 1023);
    }
  }

  @Override
  public void onCourseDetails(View view, int position) {
    // Same pattern for executiveAdapter with category type 1.
    if(view.getId() == R.id.ivBookmark) {
      selectedPosition = position;
      Intent bookmarkIntent = new Intent(this, ManageVABookMarkService.class);
      bookmarkIntent.putExtra("category_type", 1);
      bookmarkIntent.putExtra("course_origin", executiveAdapter.getCourse(position).getCourse_origin());
      bookmarkIntent.putExtra("course_id", executiveAdapter.getCourse(position).getCourse_id());
      startService(bookmarkIntent);
    } else if (view.getId() == R.id.item_container) {
      Intent courseDetailIntent = new Intent(this, VACourseDetailActivity.class);
      courseDetailIntent.putExtra("course_id", executiveAdapter.getCourse(position).getCourse_id());
      courseDetailIntent.putExtra("course_origin", executiveAdapter.getCourse(position).getCourse_origin());
      courseDetailIntent.putExtra("category_type", 1);
      courseDetailIntent.putExtra("category_name", getString(R.string.executive_title));
      startActivityForResult(courseDetailIntent, 1023);
    }
  }

  @Override
  public void onCourseRemove(View view, int position) {
    // Same pattern for degreeAdapter with category type 2. The bookmark icon branch starts the
    // bookmark service and removes nothing itself.
    if(view.getId() == R.id.ivBookmark) {
      selectedPosition = position;
      Intent bookmarkIntent = new Intent(this, ManageVABookMarkService.class);
      bookmarkIntent.putExtra("category_type", 2);
      bookmarkIntent.putExtra("course_origin", degreeAdapter.getCourse(position).getCourse_origin());
      bookmarkIntent.putExtra("course_id", degreeAdapter.getCourse(position).getCourse_id());
      startService(bookmarkIntent);
    } else if (view.getId() == R.id.item_container) {
      Intent courseDetailIntent = new Intent(this, VACourseDetailActivity.class);
      courseDetailIntent.putExtra("course_id", degreeAdapter.getCourse(position).getCourse_id());
      courseDetailIntent.putExtra("course_origin", degreeAdapter.getCourse(position).getCourse_origin());
      courseDetailIntent.putExtra("category_type", 2);
      courseDetailIntent.putExtra("category_name", getString(R.string.degree_title));
      startActivityForResult(courseDetailIntent, 1023);
    }
  }

  private boolean hasNoCourses(VADashBoardListResponseModel vaProductResponseModel) {
    // True only when all five lists are empty. It calls size() on each list, so a null list throws
    // here, and the catch in onResult handles that.
    return vaProductResponseModel.getResultData().getMy_courses().size() == 0
        && vaProductResponseModel.getResultData().getDegree_courses().size() == 0
        && vaProductResponseModel.getResultData().getExecutive_courses().size() == 0
        && vaProductResponseModel.getResultData().getRecommendation_courses().size() == 0
        && vaProductResponseModel.getResultData().getPopular_courses().size() == 0;
  }

  public void setCourseRating(int ratings, int position) {
    // Only the my-courses list (category 3) sends ratings. The row is kept in selectedPosition as
    // for a bookmark request, and the rating goes to ManageVAStarMarkService in the "ratings"
    // extra.
    selectedPosition = position;
    Intent bookmarkIntent = new Intent(this, ManageVAStarMarkService.class);
    bookmarkIntent.putExtra("category_type", 3);
    bookmarkIntent.putExtra("course_origin", myCoursesAdapter.getCourse(position).getCourse_origin());
    bookmarkIntent.putExtra("course_id", myCoursesAdapter.getCourse(position).getCourse_id());
    bookmarkIntent.putExtra("ratings", ratings);
    startService(bookmarkIntent);
  }
}
