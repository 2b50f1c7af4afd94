/*
 * Shows one category's courses in a paged list, with an image banner that slides by itself.
 * onCreate reads the category from the intent and builds the views, then requests page 1. The
 * scroll listener calls loadPage for later pages, and onResult either replaces or appends the list
 * depending on the shared page field. The filter menu opens FilterActivity for result 1024. The
 * returned filter map is kept and turned into query parameters by buildQuery on every later
 * request, and the list reloads from page 1. A Timer and a Handler drive the banner and are
 * stopped in onDestroy.
 */
package com.selvitra.preboarding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.network.callback.ResultListener;
import app.ui.BaseActivity;
import app.util.AppUtils;
import api.urls.UrlBuilder;
import ui.adapters.CourseAdapter;
import ui.adapters.StringPagerAdapter;
import app.paging.EndlessScrollListener;
import app.courses.listeners.ItemViewListener;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.preboarding.models.FilterResponseModel;
import com.selvitra.preboarding.models.ProductResponseModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

public class CourseListingActivity extends BaseActivity implements ResultListener, ItemViewListener {


    private int categoryId;

    private CourseAdapter courseAdapter;
    StringPagerAdapter bannerAdapter;
    /**
     * Holds the page the next request asks for, and the page the last reply belongs to. Both
     * buildQuery and showCourses read it, so it must be set before loadCourses runs.
     */
    private int page = 1;
    private String categoryName;
    private EndlessScrollListener scrollListener;
    /**
     * Maps a filter heading to the chosen filters. It stays null until FilterActivity returns a
     * result, and while it is null no filter parameters are sent.
     */
    private Map<String, List<FilterResponseModel.Filter>> filters;
    private ContentLoadingProgressBar progressBar;
    ViewPager bannerPager;
    private CircleIndicator bannerIndicator;
    private View bannerContainer;
    Handler sliderHandler;
    Runnable sliderRunnable;
    private Timer timer;

    /**
     * Without a "category_id" extra the category falls back to 1. The category name may be null.
     */
    private void readIntent() {
        Intent intent = getIntent();
        categoryId = intent.getIntExtra("category_id", 1);
        categoryName = intent.getStringExtra("category_name");
    }


    /**
     * Must run after readIntent because the adapter is built with categoryId. It also must run
     * before setupBanner, which uses bannerPager.
     */
    private void setupViews() {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvCourseList);
        bannerPager = findViewById(R.id.pager);
        bannerIndicator = findViewById(R.id.indicator);
        bannerContainer = findViewById(R.id.bannerContainer);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);


        courseAdapter = new CourseAdapter(categoryId);
        courseAdapter.setListener(this);
        recyclerView.setAdapter(courseAdapter);
        progressBar = findViewById(R.id.progressBar);
        scrollListener = new CourseListingScrollListener(this, linearLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }


    /**
     * Resets the scroll listener before the request so that its paging state starts over together
     * with page = 1. With page 1, showCourses replaces the list instead of appending to it.
     */
    private void reloadFromFirstPage() {
        this.scrollListener.reset();
        page = 1;
        loadCourses(95);

    }

    /**
     * The timer fires first after 100 ms and then every 3000 ms. The touch listener is set on the
     * pager so that touches go through CourseTouchLockListener. The timer is cancelled in
     * onDestroy.
     */
    private void setupBanner(){
        sliderHandler = new Handler();
        sliderRunnable = new CourseAutoScrollTask(this);
        timer = new Timer(); //Schedule timer to change the list item/slide automatically at given time.
        timer.schedule(new CourseAutoScrollTimerTask(this), 100, 3000);
        bannerPager.setOnTouchListener(new CourseTouchLockListener(this));
    }


    // Called by the scroll listener when the next page is needed
    void loadPage(int page) {
        // Stores the page first so that buildQuery and showCourses both see the new value.
        this.page = page;
        loadCourses(95);
    }

    /**
     * Only request code 95 is mapped. Any other code leaves the endpoint empty and the response
     * class null. The request is sent to the base URL of the current category, and the reply comes
     * back through onResult with the same code.
     */
    void loadCourses(int requestCode) {

        Class responseClass = null;
        String endPoint = "";
        switch (requestCode) {
            case 95:
                endPoint = UrlBuilder.getUrl(requestCode, categoryId);
                responseClass = ProductResponseModel.class;
                break;
        }

        progressBar.show();

        String finalEndPoint = buildQuery(endPoint);
        NetworkEngine.init(getApplicationContext())
                .setResponseClass(responseClass)
                .setEndpoint(finalEndPoint)
                .setRequestCode(requestCode)
                .setHandler(this)
                .send(UrlBuilder.getBaseUrl(categoryId), true);
    }

    /**
     * Adds the fixed parameters first, then one parameter per filter heading, and puts the URL and
     * "?" in front. For example, with categoryId 3, page 2 and a filter "level" holding values a
     * and b, the result is url + "?course_type=3&client_id=1&page=2&posts=15&level=a,b".
     */
    private String buildQuery(String url) {
        StringBuilder endPoint = new StringBuilder();

        endPoint.append("course_type");
        endPoint.append("=");
        endPoint.append(categoryId);

        endPoint.append("&");
        endPoint.append("client_id");
        endPoint.append("=");
        endPoint.append(1);

        endPoint.append("&");
        endPoint.append("page");
        endPoint.append("=");
        endPoint.append(page);


        endPoint.append("&");
        endPoint.append("posts");
        endPoint.append("=");
        endPoint.append("15");

        if(filters!=null) {
            for (Map.Entry<String, List<FilterResponseModel.Filter>> filter : filters.entrySet()) {
                String key = filter.getKey();
                List<FilterResponseModel.Filter> value = filters.get(key);
                endPoint.append("&");
                endPoint.append(key);
                endPoint.append("=");
                endPoint.append(TextUtils.join(",", value));

            }
        }



        if(endPoint.length()!=0) {
            // Inserting "?" at position 0 and then the URL at position 0 gives the order url, "?",
            // parameters.
            endPoint.insert(0, "?");
            endPoint.insert(0, url);
        }else{
            endPoint.append(url);
        }

        return endPoint.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            filters = (Map<String, List<FilterResponseModel.Filter>>) data.getSerializableExtra("selected_filters");
            reloadFromFirstPage();
        }
    }

    /**
     * The order of calls matters. The intent is read before the views are built, the views exist
     * before the banner and the first load use them, and the first load runs with page 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_listing);


        readIntent();
        setupViews();
        setupBanner();
        setupToolbar(categoryName, "");
        loadCourses(95);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and clearing the handler's queue keeps banner slides from running
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (sliderHandler != null) {
            sliderHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_filter_course_listing_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_filter) {
            Intent intent = new Intent(this, FilterActivity.class);
            if(filters!=null){
                // Sends a copy of the current map, so FilterActivity works on its own map and the
                // list keeps its filters if the user backs out. When no filters exist yet, no
                // extra is sent.
                Map<String,List<FilterResponseModel.Filter>> selectedFilters = new HashMap<>(filters);
                intent.putExtra("selected_filters", (Serializable) selectedFilters);
            }
            intent.putExtra("category_id", categoryId);
            intent.putExtra("category_name", categoryName);
            startActivityForResult(intent, 1024);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Page 1 replaces the adapter's content, and every later page appends to it.
     */
    private void showCourses(List<ProductResponseModel.ResultDataBean.CoursesListBean> mCourseList) {
        if (page == 1) {
            courseAdapter.setCourses(mCourseList);
        } else {
            courseAdapter.addCourses(mCourseList);
        }

    }

    @Override
    public void onResult(Object data, boolean firstResponse, int requestCode) {

        if (isFinishing()) return;

        progressBar.hide();
        switch (requestCode) {

            case 95:
                try {
                    ProductResponseModel productResponseModel = (ProductResponseModel) data;
                    if (productResponseModel.getStatus() == 1) {

                        ProductResponseModel.ResultDataBean resultDataBean = productResponseModel.getResultData();
                        if (resultDataBean != null) {
                            showCourses(resultDataBean.getCourses_list());
                            // Runs with every page reply, but setupBannerSlider builds the banner
                            // only once.
                            setupBannerSlider(resultDataBean.getBanner());
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemAction(View view, int position) {
        if (view.getId() == R.id.ivShare) {
            AppUtils.shareText(this, this.courseAdapter.getCourse(position).getUrl());
        } else if (view.getId() == R.id.item_container) {
            openCourseDetail(courseAdapter.getCourse(position));
        }
    }

    /**
     * Passes on the course id, category id and category name, which the detail screen reads in its
     * own readIntent.
     */
    private void openCourseDetail(ProductResponseModel.ResultDataBean.CoursesListBean listBean) {

        Intent intent = new Intent(this, PreBoardingCourseDetailActivity.class);

        intent.putExtra("course_id", listBean.getCourse_id());

        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", categoryName);

        startActivity(intent);
    }

    /**
     * The banner is built only from the first non-empty image list. An empty or null list hides
     * the container and leaves the adapter null, so a later page can still build it.
     */
    private void setupBannerSlider(List<String> imgList) {

        if (bannerAdapter == null) {
            if (imgList == null || imgList.isEmpty()) {
                bannerContainer.setVisibility(View.GONE);
            } else {
                bannerAdapter = new StringPagerAdapter(getSupportFragmentManager(), imgList);
                // The number of offscreen pages kept equals the number of courses currently in the
                // list, not the number of banner images.
                bannerPager.setOffscreenPageLimit(courseAdapter.getItemCount());
                bannerPager.setAdapter(bannerAdapter);
                bannerIndicator.setViewPager(bannerPager);
                // Needed to make persistent indicator
                bannerAdapter.registerDataSetObserver(bannerIndicator.getDataSetObserver());
                bannerContainer.setVisibility(View.VISIBLE);
            }
        }

    }

}
