package com.selvitra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.BaseActivity;
import app.ui.adapter.TutorialPagerAdapter;

import com.base.widget.CirclePageIndicator;
import com.selvitra.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tutorial pager that moves to the next page every three seconds until the user skips to login.
 */
public class TutorialActivity extends BaseActivity {

    ViewPager viewPager;
    int pageCount = 0;
    int currentPage = 0;
    Handler handler;
    Runnable slideRunnable;
    boolean videoButtonRequired;
    private Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        videoButtonRequired = getResources().getBoolean(R.bool.isTutorialVideoButtonRequired);
        pageCount = getResources().getInteger(R.integer.tutorial_page_count);

        viewPager = findViewById(R.id.viewPager);
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(this);
        viewPager.setAdapter(adapter);

        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        handler = new Handler();
        slideRunnable = new Runnable() {
            public void run() {
                // currentPage is also set in onPageSelected, so after a manual swipe the next
                // automatic step continues from the page the user chose.
                currentPage++;
                viewPager.setCurrentItem(currentPage, true);
            }
        };

        swipeTimer = new Timer();
        // TimerTask runs on the Timer's own thread, so the page change is posted through handler,
        // which was created here on the main thread. First step after 100 ms, then every 3000 ms.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(slideRunnable);
            }
        }, 100, 3000);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        TextView skipButton = findViewById(R.id.skipButton);
        skipButton.setOnClickListener(new TutorialClickListener(this));
    }

    final void goToLogin() {
        // Repeated taps on skip must not start login twice once the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent(this, UnifiedLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Drops any slide step already queued on handler before leaving.
            handler.removeCallbacks(slideRunnable);
            startActivity(intent);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (swipeTimer != null) swipeTimer.cancel();
        if (handler != null) handler.removeCallbacks(slideRunnable);
        super.onDestroy();
    }
}
