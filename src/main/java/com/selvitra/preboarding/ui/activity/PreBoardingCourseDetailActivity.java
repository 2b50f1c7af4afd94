/*
 * Shows one course's details and handles calling, sharing, going home and enrollment. onCreate
 * reads the category and course ids, builds the views, and requests the details with code 98. On
 * the first creation it also starts enrollment at once. onResult stores the details in
 * courseDetails, binds the name, institute and image, and only then builds the section pager.
 * Calling and sharing do nothing until those details exist. Enrollment either sends directly or
 * first opens the capture dialog, depending on a stored preference flag.
 */
package com.selvitra.preboarding.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import app.ui.BaseActivity;
import app.util.AppUtils;
import api.urls.UrlBuilder;
import app.paging.EnrollNowApi;
import app.ui.fragments.IntentCaptureDialogFragment;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.preboarding.models.ProductDetailsResponseModel;

public class PreBoardingCourseDetailActivity extends BaseActivity {

    private TextView courseNameView;
    private TextView instituteNameView;
    private ImageView courseImageView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Stays null until a successful details reply arrives.
     */
    ProductDetailsResponseModel.ResultDataBean courseDetails;
    private Button scheduleButton;
    /**
     * A value of 0, from a missing extra, makes appendCourseId leave the endpoint unchanged.
     */
    int courseId;
    int categoryId;
    private String categoryName;
    private ContentLoadingProgressBar progressBar;


    /**
     * Needs categoryId, so it runs after readIntent. Categories 1 and 2 relabel the schedule
     * button as enroll now.
     */
    private void initViews() {

        progressBar = findViewById(R.id.progressBar);
        courseNameView = (TextView) findViewById(R.id.tvCourseName);
        instituteNameView = (TextView) findViewById(R.id.tvInstituteName);
        courseImageView = (ImageView) findViewById(R.id.courseImageView);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager, true);

        findViewById(R.id.ivHome).setOnClickListener(this);
        scheduleButton = (Button) findViewById(R.id.btnScheduleMeeting);
        scheduleButton.setOnClickListener(this);
        findViewById(R.id.ivCall).setOnClickListener(this);

        if (categoryId == 1 || categoryId == 2) {
            scheduleButton.setText(R.string.enroll_now);
        }


    }//End initViews

    private void goHome() {

        Intent intent = new Intent(this, PreBoardingHomeActivity.class);
        // With CLEAR_TOP, an existing home activity in the task is brought forward and the
        // activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Does nothing until the details have loaded and a number is present, or when no app can
     * handle the call. If CALL_PHONE has not been granted, it asks for it with code 1025, and
     * onRequestPermissionsResult calls this method again once permission is given.
     */
    private void callCustomerCare() {
        if (courseDetails == null) {
            return;
        }
        String number = courseDetails.getCustomer_care_no();
        if(TextUtils.isEmpty(number)){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));

        if (intent.resolveActivity(getPackageManager()) != null) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1025);
            } else {
                startActivity(intent);
            }
        }
    }


    private void shareCourse() {

        if(courseDetails == null){
            return;
        }

        AppUtils.shareText(this, courseDetails.getUrl());

    }


    /**
     * Called only after courseDetails is set, so the adapter is created once data exists.
     */
    private void setupPager() {
        CourseSectionPagerAdapter coursePagerAdapter = new CourseSectionPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(coursePagerAdapter);
    }

    /**
     * Without extras all three fields keep their defaults: category 0, name null and course 0.
     */
    private void readIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            categoryId = intent.getIntExtra("category_id", 1);
            categoryName = intent.getStringExtra("category_name");
            courseId = intent.getIntExtra("course_id", 0);
        }
    }

    /**
     * For example, with courseId 42 the endpoint becomes endpoint + "?id=42&client_id=1".
     */
    private String appendCourseId(String endPoint) {
        if (courseId != 0) {
            endPoint += "?id=" + courseId + "&client_id=1";
        }

        return endPoint;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCall:
                callCustomerCare();
                break;
            case R.id.ivHome:
                goHome();
                break;
            case R.id.btnScheduleMeeting:
                // A tap on the button passes true for schedule. The automatic call in onCreate
                // passes false.
                openEnrollment(true);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preboarding_course_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        // The intent must be read before initViews and loadDetails, because both use categoryId
        // and loadDetails also needs courseId.
        readIntent(getIntent());
        initViews();
        loadDetails(98);
        // This runs on the first creation only, before the details arrive. It either sends the
        // enrollment or opens the capture dialog.
        if (savedInstanceState == null) {
            openEnrollment(false);
        }


    }//End onCreate

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pre_boarding_course_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            shareCourse();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1025) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callCustomerCare();
            } else {
                showSnackbarMessage(getString(R.string.call_permission_denied));
            }
        }
    }

    /**
     * When the stored flag "has_captured_intent_data_captured" is true, the enrollment is sent
     * directly. Otherwise the capture dialog opens with the same category, course and schedule
     * values.
     */
    private void openEnrollment(boolean schedule){

        boolean isIntentCaptured = PreferenceStore.getInstance(this).getBoolean("has_captured_intent_data_captured");

        if(isIntentCaptured) {
            EnrollNowApi.sendEnrollment(this, categoryId, courseId,schedule);
        }else{
            openMeetingDialog(schedule);
        }
    }

    private void openMeetingDialog(boolean isOpenSchedule) {
        IntentCaptureDialogFragment intentCaptureDialogFragment = IntentCaptureDialogFragment.newInstance(categoryId,courseId,isOpenSchedule);
        // The class's simple name is used as the fragment tag.
        intentCaptureDialogFragment.show(getSupportFragmentManager(), IntentCaptureDialogFragment.class.getSimpleName());
    }

    /**
     * Only code 98 is mapped. The course id is appended to the URL only when it is not 0.
     */
    private void loadDetails(int requestCode) {

        Class responseClass = null;
        String endPoint = "";
        switch (requestCode) {
            case 98:
                endPoint = UrlBuilder.getUrl(requestCode,categoryId);
                responseClass = ProductDetailsResponseModel.class;
                break;
        }


        progressBar.show();
        String finalEndPoint = appendCourseId(endPoint);

        NetworkEngine.init(getApplicationContext())
                .setResponseClass(responseClass)
                .setEndpoint(finalEndPoint)
                .setRequestCode(requestCode)
                .setHandler(this)
                .send(UrlBuilder.getBaseUrl(categoryId), true);
    }

    @Override
    public void onResult(Object data, boolean firstResponse, int requestCode) {

        // Returns at once while the activity is finishing. Otherwise a reply whose status is not
        // 1, or whose resultData is missing, leaves courseDetails null. Any exception shows the
        // generic error snackbar.
        if (isFinishing()) return;
        progressBar.hide();
        switch (requestCode) {

            case 98:
                try {

                    ProductDetailsResponseModel response = (ProductDetailsResponseModel) data;
                    if (response.getStatus() == 1) {

                        ProductDetailsResponseModel.ResultDataBean resultDataBean = response.getResultData();
                        if (resultDataBean != null) {
                            courseDetails = resultDataBean;
                            bindDetails(courseDetails);
                            setupPager();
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

    private void bindDetails(ProductDetailsResponseModel.ResultDataBean productDetailsResponse) {
        courseNameView.setText(productDetailsResponse.getTitle());
        instituteNameView.setText(productDetailsResponse.getInstitute());
        // Category 2 uses a drawable as the placeholder, and every other category uses a gray
        // color resource, shown while Picasso loads the thumbnail.
        int placeHolderImage = (categoryId == 2) ? R.drawable.bg_course_aparallax : R.color.gray;
        RequestCreator requestCreator = Picasso.with(this).load(productDetailsResponse.getThumb());
        requestCreator.placeholder(placeHolderImage);
        requestCreator.into(courseImageView);

    }
}
