package com.selvitra.ui;

import android.app.Activity;

import com.base.persistence.AppState;
import com.base.persistence.PreferenceStore;
import com.selvitra.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginTest extends AppTest {

    @Test
    public void signInOpensTheLandingScreen() {
        Activity landing = signIn("els.learner", "Learner@123");
        System.out.println(landing.getClass().getName() + " " + visibleTexts(landing));
        assertFalse(PreferenceStore.getInstance(app()).getString("token").isEmpty());
        assertEquals(AppState.DASHBOARD, PreferenceStore.getInstance(app()).getAppState());
    }
}
