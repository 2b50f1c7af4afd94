/*
 * Tutorial pager that advances on its own. A Timer runs StaticTutorialTimerTask every 3000 ms,
 * starting after 100 ms, and slideRunnable is kept together with handler so it can be removed
 * later. Helper listeners for the pager, bottom navigation, sign-up and skip each receive this
 * activity. goToLogin and onDestroy both remove slideRunnable from handler, and onDestroy also
 * cancels the timer.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.BaseActivity;
import app.util.BottomNavHelper;
import app.ui.adapter.TutorialPagerAdapter;

import com.base.persistence.PreferenceStore;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selvitra.R;

import java.util.Timer;

public class StaticTutorialActivity extends BaseActivity {

    /**
     * These fields and the ones below are package-private, so the helper classes in this package
     * that are built with this activity can reach them; pageCount comes from an integer resource.
     */
    int pageCount = 0, currentPage = 0;
    Runnable slideRunnable;
    Handler handler;
    ViewPager viewPager;
    String baseUrl;
    private Timer timer;

    /**
     * Does nothing once the activity is finishing; otherwise stops pending slides and opens
     * UnifiedLoginActivity without finishing this screen.
     */
    final void goToLogin () {
        if (isFinishing()) return;
        try {
            Intent i;
            i = new Intent(this, UnifiedLoginActivity.class);
            handler.removeCallbacks(slideRunnable);
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_tutorial);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        BottomNavHelper.disableShiftMode(navigation);
        baseUrl = PreferenceStore.getInstance(this).getString("base_url");
        // An empty or missing stored base URL falls back to the default server.
        if (TextUtils.isEmpty(baseUrl)) baseUrl = "https://sliq.selvitra.in/";
        pageCount = getResources().getInteger(R.integer.tutorial_page_count);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new TutorialPagerAdapter(this));
        handler = new Handler();
        slideRunnable = new StaticTutorialAdvanceRunnable(this);
        timer = new Timer();
        timer.schedule(new StaticTutorialTimerTask(this), 100, 3000);
        navigation.setOnNavigationItemSelectedListener(new TutorialMenuListener(this));
        viewPager.addOnPageChangeListener(new TutorialPageListener(this));
        viewPager.setOnTouchListener(new TutorialTouchBlocker(this));
        TextView txvSignup = findViewById(R.id.txvSignup);
        TextView txvSkip = findViewById(R.id.skipButton);
        txvSignup.setOnClickListener(new TutorialSignUpListener(this));
        txvSkip.setOnClickListener(new TutorialClickListener2(this));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer first stops new timer runs before the pending handler callbacks are
        // removed.
        if (timer != null) timer.cancel();
        if (handler != null) handler.removeCallbacks(slideRunnable);
        super.onDestroy();
    }
}
