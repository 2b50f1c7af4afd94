/*
 * Shows the details of one course. onCreate reads the course id, origin and category from the
 * launching intent, then fetches the detail record with request 112. On success it stores the
 * record in courseDetail, fills the header views and the button, and attaches the section pager.
 * The schedule button either opens another app (category 3) or posts a nomination (request 115),
 * and a successful nomination reply greys the button out. Bookmark taps hand the work to
 * ManageVABookMarkService, whose broadcast reaches bookmarkReceiver only while this activity is
 * resumed. Bookmark and share both do nothing until the first detail load succeeds.
 */
package com.selvitra.vitualacademy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.BaseActivity;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.courses.academy.utils.CourseNominationUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.vitualacademy.models.VAProductDetailsResponseModel;
import com.selvitra.vitualacademy.service.ManageVABookMarkService;

import java.util.HashMap;

public class VACourseDetailActivity extends BaseActivity {

    private int categoryType, courseOrigin, courseId;
    private String categoryName;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ContentLoadingProgressBar progressBar;
    VAProductDetailsResponseModel.ResultDataBean courseDetail;
    private Button scheduleButton;
    ImageView bookmarkView;
    private ImageView courseImageView;
    private TextView courseNameView;
    private boolean enrolled;
    private TextView instituteNameView;

    // receiver
    private BroadcastReceiver bookmarkReceiver = new BookmarkIconReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacourse_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);

        // The order matters here. The extras must be read before requestData uses courseOrigin and
        // courseId, and initViews must run first so that progressBar is set when requestData shows
        // it.
        readIntentExtras(getIntent());
        initViews();
        requestData(112);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pre_boarding_course_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            shareCourse();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because the receiver is removed while paused, bookmark broadcasts sent while another
        // screen is on top are not delivered here. onResume registers it again.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(bookmarkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerBookmarkReceiver();
    }

    private void readIntentExtras(Intent intent) {
        // Without extras, all three ints stay 0 and categoryName stays null, and the detail
        // request still goes out with those zeros.
        if (intent.getExtras() != null) {
            categoryName = intent.getStringExtra("category_name");
            courseOrigin = intent.getIntExtra("course_origin", 0);
            categoryType = intent.getIntExtra("category_type", 0);
            courseId = intent.getIntExtra("course_id", 0);
        }
    }

    private void initViews() {
        progressBar = findViewById(R.id.progressBar);
        bookmarkView = findViewById(R.id.ivBookmark);
        courseNameView = findViewById(R.id.tvCourseName);
        instituteNameView = findViewById(R.id.tvInstituteName);
        courseImageView = findViewById(R.id.courseImageView);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // Passing true lets the tabs follow adapter changes. This matters because the adapter is
        // set only after the detail call returns.
        tabLayout.setupWithViewPager(viewPager, true);
        // The activity is the click listener for all three views, and onClick dispatches on the
        // view id.
        findViewById(R.id.ivHome).setOnClickListener(this);
        scheduleButton = findViewById(R.id.btnScheduleMeeting);
        scheduleButton.setOnClickListener(this);
        findViewById(R.id.ivBookmark).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK with "autorefresh_required", so the listing's request-code
        // 1023 branch runs after every back press. super is not called; finish closes the screen.
        Intent result = new Intent();
        result.putExtra("autorefresh_required", true);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHome:
                goHome();
                break;
            case R.id.btnScheduleMeeting:
                // Category 3 opens an external app instead of nominating. bindCourse keeps this
                // button enabled with the label "View" for that category.
                if ( categoryType == 3 ) {
                    CourseNominationUtils.openApp(this, "com.selvitra");
                }
                else {
                    requestData(115);
                }
                break;
            case R.id.ivBookmark:
                // Taps are dropped until the detail load succeeds, because the ids come from the
                // loaded record rather than from the intent extras.
                if ( courseDetail == null ) {
                    break;
                }
                Intent svcIntent = new Intent(this, ManageVABookMarkService.class);
                svcIntent.putExtra("category_type", categoryType);
                svcIntent.putExtra("course_id", courseDetail.getCourse_id());
                svcIntent.putExtra("course_origin", courseDetail.getCourse_origin());
                startService(svcIntent);
                break;
        }
    }

    private void goHome() {
        Intent intent = new Intent(this, VADashBoardActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing dashboard to the front and closes the
        // activities above it, including this one, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void requestData(int requestCode) {
        // When offline, a snackbar is shown and the spinner is never started, so onResult has
        // nothing to hide.
        if ( ! NetworkUtils.isNetworkConnected(this) ) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        progressBar.show();
        Class cls = null;
        HashMap<String, String> headers = new HashMap<>();
        String endpoint = "";
        switch (requestCode) {

            // Both requests send the origin and id from the intent extras. Request 115 also adds a
            // nomination type derived from categoryType.
            case 112:
                headers.put("course_origin", courseOrigin + "");
                headers.put("course_id", courseId + "");

                cls = VAProductDetailsResponseModel.class;
                endpoint = "userCourseDetail";
                break;
            case 115:
                headers.put("course_origin", "" + courseOrigin);
                headers.put("course_id", "" + courseId);
                headers.put("nomination_type", CourseNominationUtils.getNominationType(categoryType));

                // Only the status and message are read from the nomination reply, so the base
                // response model is enough.
                cls = BaseResponseModel.class;
                endpoint = "courseNomination";
                break;
        }

        NetworkEngine.init(this)
                .setResponseClass(cls)
                .setEndpoint(endpoint)
                .setRequestCode(requestCode)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    private void registerBookmarkReceiver() {
        android.content.IntentFilter filter = new android.content.IntentFilter("va_book_mark_updated");
        LocalBroadcastManager.getInstance(this).registerReceiver(bookmarkReceiver, filter);
    }

    /**
     * The share text is the course URL from the loaded detail record, so before that load this
     * method does nothing.
     */
    private void shareCourse() {
        if ( courseDetail == null ) {
            return;
        }
        String shareText = courseDetail.getUrl();
        AppUtils.shareText(this, shareText);
    }

    @Override
    public void onResult(Object result, boolean status, int requestCode) {

        // A reply that arrives after finish() is dropped before any view is touched.
        if ( isFinishing() ) {
            return;
        }
        progressBar.hide();
        switch (requestCode) {
            case 112:
                try {
                    VAProductDetailsResponseModel response = (VAProductDetailsResponseModel)result;
                    // The record is stored before bindCourse runs, because bindCourse reads the
                    // courseDetail field rather than its argument. A status-1 reply with null data
                    // leaves the screen unfilled, with bookmark and share still inactive.
                    if ( response.getStatus() == 1 ) {
                        VAProductDetailsResponseModel.ResultDataBean data = response.getResultData();
                        if ( data != null ) {
                            this.courseDetail = data;
                            bindCourse(data);
                            setupViewPager();
                        }
                    } else {
                        showSnackbarMessage(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            case 115:
                BaseResponseModel rsp = (BaseResponseModel)result;
                try {
                    if ( rsp.getStatus() == 1 ) {
                        // A successful nomination shows the same grey, disabled "Request in
                        // process" state that bindCourse uses for enrolled courses.
                        scheduleButton.setTextColor(Color.WHITE);
                        scheduleButton.setEnabled(false);
                        scheduleButton.setText("Request in process");
                        scheduleButton.setBackgroundColor(Color.GRAY);
                        showToast(rsp.getMessage() + "");
                    } else {
                        showSnackbarMessage(rsp.getMessage() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }

    private void bindCourse(VAProductDetailsResponseModel.ResultDataBean data) {
        // A course counts as enrolled when is_enrolled equals 1. For example, is_enrolled 1 in
        // category 1 gives a grey, disabled button reading "Request in process", while 0 gives an
        // enabled green "Interested" button.
        enrolled = courseDetail.isIs_enrolled() == 1;
        scheduleButton.setEnabled(!enrolled);
        scheduleButton.setBackgroundColor(enrolled ? Color.GRAY : ContextCompat.getColor(this, R.color.green_prime));
        scheduleButton.setTextColor(enrolled ? Color.WHITE : ContextCompat.getColor(this, R.color.white));

        if ( categoryType == 4 ) {
            scheduleButton.setText(!enrolled ? "Interested" : "Request in process");
        }
        else if ( categoryType == 3 ) {
            // This overrides the enrolled check, so in category 3 the button can always open the
            // external app through onClick.
            scheduleButton.setEnabled(true); // force enable
            scheduleButton.setText("View");
        }
        else {
            scheduleButton.setText(!enrolled ? "Interested" : "Request in process");
        }

        courseNameView.setText(data.getTitle());
        instituteNameView.setText(data.getInstitute());

        // Category 2 gets a drawable placeholder and every other category gets a gray color
        // resource. Either one shows until Picasso finishes loading the thumbnail.
        int phColor = categoryType == 2 ? R.drawable.bg_course_aparallax :  R.color.gray;

        RequestCreator creator = Picasso.with(this)
                .load(data.getThumb());
        creator.placeholder(phColor);
        creator.into(courseImageView);

        // The icon shows the bookmark flag of the loaded record. Later changes arrive through
        // bookmarkReceiver.
        int bookmarkRes = data.isIs_bookmarked() ? R.drawable.ic_bookmark_fillcheck : R.drawable.ic_bookmark_unfill;
        bookmarkView.setImageResource(bookmarkRes);
    }

    private void setupViewPager() {
        // A fresh adapter is created on each successful detail load and replaces any earlier one.
        CourseSectionsPagerAdapter adapter = new CourseSectionsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }
}
