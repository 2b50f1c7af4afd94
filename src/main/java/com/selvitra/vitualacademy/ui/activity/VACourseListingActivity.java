/*
 * Lists the courses of one category, page by page. onCreate reads the category, builds the list
 * with a scroll listener, and requests page 1 with request 111. Each reply either replaces the
 * list (page 1) or extends it. The filter screen returns a filter map, which is turned into extra
 * request parameters and restarts the list from page 1. Bookmark and delete taps start
 * ManageVABookMarkService, and ratings start ManageVAStarMarkService. Both services reply by local
 * broadcast to receivers that are registered only while this activity is resumed.
 */
package com.selvitra.vitualacademy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.courses.adapters.CourseListAdapter;
import app.courses.academy.utils.CourseNominationUtils;
import app.courses.listeners.ItemViewListener;
import app.paging.EndlessScrollListener;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.preboarding.models.FilterResponseModel;
import com.selvitra.vitualacademy.models.VACoursesListingResponseModel;
import com.selvitra.vitualacademy.service.ManageVABookMarkService;
import com.selvitra.vitualacademy.service.ManageVAStarMarkService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VACourseListingActivity extends BaseActivity implements ItemViewListener {

    private int categoryType;
    private String categoryName;
    private ContentLoadingProgressBar progressBar;
    CourseListAdapter adapter;
    EndlessScrollListener scrollListener;
    /**
     * page is the page number sent with the next request. showCourses also uses it to decide
     * whether a reply replaces or extends the list. pendingPosition records the adapter position
     * of the last bookmark, delete or rating tap.
     */
    int page = 1, pendingPosition;

    // receiver
    private BroadcastReceiver starMarkReceiver = new StarRatingReceiver( this);
    private BroadcastReceiver bookmarkReceiver = new BookmarkUpdateReceiver( this);
    private TextView noInternetView;
    /**
     * Maps each filter key to the filters chosen for it. It stays null until the filter screen
     * first returns a result, and while it is null no filter parameters are sent.
     */
    private Map<String, List<FilterResponseModel.Filter>> selectedFilters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacourse_listing);

        readExtras();
        setupRecyclerView();
        // setupRecyclerView must run before requestCourses because it assigns noInternetView and
        // progressBar, which the request uses.
        setupToolbar(categoryName, "");
        requestCourses(111);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_course_listing_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            Intent intent = new Intent(this, VACoursesFilterActivity.class);
            if ( selectedFilters != null ) {
                // The map is copied into a HashMap so it can travel as a Serializable extra. The
                // filter screen sends it back under the same key.
                intent.putExtra("selected_filters", new HashMap<>(selectedFilters));
            }
            intent.putExtra("category_type", categoryType);
            intent.putExtra("category_name", categoryName);
            startActivityForResult(intent, 1024);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both receivers are removed while paused, so service broadcasts that arrive in that
        // window are not applied to this list.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(bookmarkReceiver);

        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(starMarkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerBookmarkReceiver();
        registerStarMarkReceiver();
    }

    private void readExtras() {
        // A missing category_type gives 0, and CourseNominationUtils then picks the endpoint and
        // origin from that value.
        categoryType = getIntent().getIntExtra("category_type", 0);
        categoryName = getIntent().getStringExtra("category_name");
    }

    private void setupRecyclerView() {
        noInternetView = findViewById(R.id.nointernetTV);
        RecyclerView rvCourseList = findViewById(R.id.rvCourseList);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvCourseList.setLayoutManager(llm);
        adapter = new CourseListAdapter(categoryType, this);
        adapter.setClickListener(this);
        rvCourseList.setAdapter(adapter);
        progressBar = findViewById(R.id.progressBar);

        scrollListener = new CourseListingScrollListener(this, llm);
        rvCourseList.addOnScrollListener(scrollListener);
    }

    private void reloadFirstPage() {
        // The scroll listener is reset together with page, so both start again from the first page
        // before the request goes out.
        scrollListener.reset();
        page = 1;
        requestCourses(111);
    }

    private void registerBookmarkReceiver() {
        android.content.IntentFilter filter = new android.content.IntentFilter("va_book_mark_updated");
        LocalBroadcastManager.getInstance(this).registerReceiver(bookmarkReceiver, filter);
    }

    private void registerStarMarkReceiver() {
        IntentFilter filter = new IntentFilter("va_star_mark_updated");
        LocalBroadcastManager.getInstance(this).registerReceiver(starMarkReceiver, filter);
    }

    void requestCourses(int reqCode) {

        // When offline, the no-internet label is shown, no spinner starts, and the current list
        // stays as it was.
        if ( !NetworkUtils.isNetworkConnected(this) ) {
            noInternetView.setVisibility(View.VISIBLE);
            return;
        }
        noInternetView.setVisibility(View.GONE);
        progressBar.show();
        Class cls = null;
        String endpoint = "";
        HashMap<String, String> headers = new HashMap<>();

        switch (reqCode) {
            case 111:
                cls = VACoursesListingResponseModel.class;
                // Each page asks for 15 courses. For example, page 3 sends page "3" and limit
                // "15", plus any filter keys.
                endpoint = CourseNominationUtils.getEndpoint(categoryType);
                headers.put("course_origin", CourseNominationUtils.getCourseOrigin(categoryType));
                headers.put("page", "" + page);
                headers.put("limit", "15");
                addFilterParams(headers);
                break;
        }

        NetworkEngine.init(this)
                .setResponseClass(cls)
                .setEndpoint(endpoint)
                .setRequestCode(reqCode)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    private void addFilterParams(HashMap<String, String> headers) {
        if ( selectedFilters != null ) {
            for (String key : selectedFilters.keySet()) {
                // Each key's filters are joined with commas using their string form, so two
                // entries become a value like "a,b".
                headers.put(key, TextUtils.join(",", selectedFilters.get(key)));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored for both screens, so the filters stay as they
        // were.
        if ( resultCode != RESULT_OK ) {
            return;
        }
        switch (requestCode) {
            case 1024:
                // The returned map replaces the previous selection entirely. If the extra is
                // absent, the map becomes null and the reload runs with no filters.
                selectedFilters = (Map<String, List<FilterResponseModel.Filter>>) data.getSerializableExtra("selected_filters");
                reloadFirstPage();
                break;
            case 1023:
                // The detail screen always returns RESULT_OK on back, so this refresh is posted
                // after every return, 10 ms later on the current looper.
                new Handler(Looper.myLooper())
                        .postDelayed(new CourseListingRefresher(this), 10);
                break;
        }
    }

    @Override
    public void onResult(Object result, boolean status, int requestCode) {
        progressBar.hide();
        switch (requestCode) {

            case 111:
                try {
                    VACoursesListingResponseModel response = (VACoursesListingResponseModel) result;
                    // A status-1 reply with null data leaves the list unchanged.
                    if (response.getStatus() == 1) {
                        if ( response.getResultData() != null ) {
                            showCourses(response.getResultData());
                        }

                    } else {
                        showSnackbarMessage(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }

    void loadPage(int page) {
        // Setting page before the request is what makes showCourses append rather than replace
        // once page is above 1.
        this.page = page;
        requestCourses(111);
    }

    private void showCourses(List<VACoursesListingResponseModel.CoursesListBean> courses) {
        if (page == 1) {
            // Page 1 replaces the whole list, which clears the old rows after a filter change or
            // reload.
            adapter.setCourses(courses);
        } else {
            adapter.appendCourses(courses);
        }
    }

    @Override
    public void onItemAction(View view, int position) {

        if (view.getId() == R.id.item_container) {
            openCourseDetail(adapter.getCourse(position));
        }
        else if (view.getId() == R.id.ivBookmark) {
            // Bookmark and delete taps send identical extras to the bookmark service. The server
            // reply decides the resulting bookmark state.
            pendingPosition = position;
            Intent intent = new Intent(this, ManageVABookMarkService.class);
            intent.putExtra("category_type", categoryType);
            intent.putExtra("course_id", adapter.getCourse(position).getCourse_id());
            intent.putExtra("course_origin", adapter.getCourse(position).getCourse_origin());
            startService(intent);
        }
        else if (view.getId() == R.id.ivDelete) {
            pendingPosition = position;
            Intent intent = new Intent(this, ManageVABookMarkService.class);
            intent.putExtra("category_type", categoryType);
            intent.putExtra("course_id", adapter.getCourse(position).getCourse_id());
            intent.putExtra("course_origin", adapter.getCourse(position).getCourse_origin());
            startService(intent);
        }
    }

    private void openCourseDetail(VACoursesListingResponseModel.CoursesListBean courseDetail) {
        Intent intent = new Intent(this, VACourseDetailActivity.class);
        intent.putExtra("course_id", courseDetail.getCourse_id());
        intent.putExtra("course_origin", courseDetail.getCourse_origin());
        intent.putExtra("category_type", categoryType);
        intent.putExtra("category_name", categoryName);
        startActivityForResult(intent, 1023);
    }

    /**
     * Sends category_type 3 regardless of this screen's categoryType. The star service leaves that
     * value out of its broadcast, which carries only the parsed rating.
     */
    public void rateCourse(int ratings, int index) {
        pendingPosition = index;
        Intent intent = new Intent(this, ManageVAStarMarkService.class);
        intent.putExtra("category_type", 3);
        intent.putExtra("course_origin", adapter.getCourse(index).getCourse_origin());
        intent.putExtra("course_id", adapter.getCourse(index).getCourse_id());
        intent.putExtra("ratings", ratings);
        startService(intent);
    }
}
