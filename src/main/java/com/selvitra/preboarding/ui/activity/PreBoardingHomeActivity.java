/*
 * Shows the pre-boarding home screen, with a horizontal category list and a banner pager that
 * advances by itself. onCreate wires the views, draws any welcome data cached in preferences, and
 * then requests fresh data from welcome.php. A successful response is always saved to the cache,
 * but it is drawn only when nothing was cached, so in that case new data shows on the next launch.
 * Tapping a category opens a course listing, a course detail screen or an about page, chosen by
 * category id. A Timer posting through a Handler drives HomeAutoScrollTask, and onDestroy stops
 * both.
 */
package com.selvitra.preboarding.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.BaseActivity;
import app.util.AppUtils;
import ui.adapters.CategoryAdapter;
import ui.adapters.StringPagerAdapter;
import app.courses.listeners.ItemViewListener;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.preboarding.models.WelcomeResponseModel;
import com.selvitra.ui.activity.UnifiedLoginActivity;
import com.selvitra.ui.activity.WebviewActivity;

import java.util.List;
import java.util.Timer;

public class PreBoardingHomeActivity extends BaseActivity implements ItemViewListener {

    private RecyclerView categoryRecycler;
    /**
     * Package-private because HomeAutoScrollTask reads and moves it.
     */
    ViewPager bannerPager;
    private CategoryAdapter categoryAdapter;
    /**
     * Stays null until the first populateWelcome, and auto-scroll skips its step while it is null.
     */
    StringPagerAdapter bannerAdapter;
    /**
     * Created on the UI thread in initAutoScroll, so runnables posted from the timer thread run
     * there.
     */
    Handler handler;
    Runnable slideRunnable;
    private ContentLoadingProgressBar progressBar;
    /**
     * Holds data only when it was read from the cache at startup; when it is non-null, onResult
     * saves fresh data without redrawing.
     */
    private WelcomeResponseModel.ResultDataBean welcomeData;
    private Timer timer;

    /**
     * Requires initViews to have run first, since populateWelcome fills categoryAdapter and
     * bannerPager and requestWelcome shows progressBar.
     */
    private void loadCachedWelcome() {
        String cacheStr = PreferenceStore.getInstance(this).getString("pre_boarding_data");
        if (!TextUtils.isEmpty(cacheStr)) {
            welcomeData = AppUtils.fromJson(cacheStr, WelcomeResponseModel.ResultDataBean.class);
            populateWelcome(welcomeData);
        }
        // Requested even when a cached copy was drawn, so that the stored copy gets refreshed.
        requestWelcome(94);
    }

    private void initViews() {
        categoryRecycler = (RecyclerView) findViewById(R.id.rvCategories);
        bannerPager = (ViewPager) findViewById(R.id.pager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        progressBar = (ContentLoadingProgressBar) findViewById(R.id.progressBar);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        categoryRecycler.setLayoutManager(linearLayoutManager);
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setListener(this);
        categoryRecycler.setAdapter(categoryAdapter);
    }

    private void initAutoScroll() {
        handler = new Handler();
        slideRunnable = new HomeAutoScrollTask(this);

        timer = new Timer();
        // First tick after 100 ms, then one every 3000 ms, each posting slideRunnable to the
        // handler.
        timer.schedule(new HomeAutoScrollTimerTask(this), 100, 3000);

        bannerPager.setOnTouchListener(new HomeTouchLockListener(this));
    }

    /**
     * Only request code 94 is mapped, to WelcomeResponseModel and welcome.php; onResult switches
     * on the same code as requestId.
     */
    private void requestWelcome(int requestCode) {
        Class parser = null;
        String urlPart = "";

        switch (requestCode) {
            case 94:
                parser = WelcomeResponseModel.class;
                urlPart = "welcome.php";
                break;
        }
        progressBar.show();
        NetworkEngine.init(getApplicationContext())
                .setResponseClass(parser)
                .setEndpoint(urlPart)
                .setRequestCode(requestCode)
                .setHandler(this).execute("https://portal.example/mapi/");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvLogin) {
            Intent intentLogin = new Intent(this, UnifiedLoginActivity.class);
            startActivity(intentLogin);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_boarding_home);
        initViews();
        loadCachedWelcome();
        initAutoScroll();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops new posts, and removing callbacks drops a slide already
        // queued, so the pager isn't touched after destroy.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacks(slideRunnable);
        }
        super.onDestroy();
    }

    private void populateWelcome(WelcomeResponseModel.ResultDataBean welcomeData) {
        setCategories(welcomeData.getCategory());
        setBanners(welcomeData.getBanner());
    }

    private void openCourseDetail(int categoryId, String catName) {
        Intent intentCourseDetail = new Intent(this, PreBoardingCourseDetailActivity.class);
        intentCourseDetail.putExtra("category_id", categoryId);
        intentCourseDetail.putExtra("category_name", catName);
        startActivity(intentCourseDetail);
    }

    private void openCourseListing(int categoryId, String catName) {
        Intent intentCourseDetail = new Intent(this, CourseListingActivity.class);
        intentCourseDetail.putExtra("category_id", categoryId);
        intentCourseDetail.putExtra("category_name", catName);
        startActivity(intentCourseDetail);
    }

    @Override
    public void onResult(Object result, boolean loadedFromCache, int requestId) {
        // Ignores responses that arrive while the activity is closing.
        if (isFinishing()) {
            return;
        }
        //make all progress invisible here
        progressBar.hide();
        switch (requestId) {
            case 94:
                try {
                    // A null or wrongly typed result throws here, and the catch reports it through
                    // a snackbar.
                    WelcomeResponseModel lResponse = (WelcomeResponseModel) result;
                    if (lResponse.getStatus() == 1) {
                        WelcomeResponseModel.ResultDataBean welcomeData = lResponse.getResultData();
                        if (welcomeData != null) {
                            saveWelcomeData(welcomeData);
                            // The field, not the local variable shadowing it, decides this: a
                            // cached screen stays as drawn until the next launch.
                            if (this.welcomeData == null) {
                                populateWelcome(welcomeData);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }

    private void setCategories(List<WelcomeResponseModel.ResultDataBean.CategoryBean> categories) {
        categoryAdapter.setCategories(categories);
    }

    private void saveWelcomeData(WelcomeResponseModel.ResultDataBean welcomeData) {
        PreferenceStore.getInstance(this).putString("pre_boarding_data", AppUtils.toJson(welcomeData));
    }

    /**
     * Only the first call builds the adapter, and later banner lists are ignored.
     */
    private void setBanners(List<String> banners) {
        if (bannerAdapter == null) {
            bannerAdapter = new StringPagerAdapter(getSupportFragmentManager(), banners);
            bannerPager.setOffscreenPageLimit(categoryAdapter.getItemCount());
            bannerPager.setAdapter(bannerAdapter);
        }
    }


    @Override
    public void onItemAction(View view, int position) {
        // Ids 1 and 2 open the course listing, 3 opens course detail, 4 opens the about-us web
        // page, and any other id does nothing.
        WelcomeResponseModel.ResultDataBean.CategoryBean categoryBean = categoryAdapter.getItem(position);

        switch (categoryBean.getId()) {
            case 1:
                openCourseListing(categoryBean.getId(), categoryBean.getName());
                break;
            case 2:
                openCourseListing(categoryBean.getId(), categoryBean.getName());
                break;
            case 3:
                openCourseDetail(categoryBean.getId(), categoryBean.getName());
                break;
            case 4:
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("title", getString(R.string.left_menu_about_us));
                intent.putExtra("web_url", "https://portal-info.example/about-us/");
                startActivity(intent);
                break;
        }
    }
}
