package com.selvitra.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selvitra.AppTest;
import com.selvitra.ui.activity.SplashActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheFirstScreen() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(launch);
        Activity splash = launch(SplashActivity.class, launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity next = followStartedActivity(splash);
        System.out.println(next.getClass().getName() + " " + visibleTexts(next));
    }
}
