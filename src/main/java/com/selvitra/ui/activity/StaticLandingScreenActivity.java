/*
 * Landing screen that shows five fixed cards, one for each StaticLandingEnum value, in a vertical
 * RecyclerView through LandingCardAdapter, which receives this activity as its ResultCallback.
 * onSuccess opens DashboardActivity with the chosen card and a from-landing flag, and onFailure
 * does nothing. onCreate loads the logged-in user before setupViews, which reads it.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultCallback;
import app.ui.adapter.LandingCardAdapter;

import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.model.UserModel;

public class StaticLandingScreenActivity extends BaseActivity implements ResultCallback<StaticLandingScreenActivity.StaticLandingEnum> {

    private PreferenceStore preferences;
    private UserModel user;
    private boolean canComposeIdea;

    /**
     * Each card has a label, an icon resource and a colour string; the first four colours are in
     * #AARRGGBB form with alpha cc, and the last is in opaque #RRGGBB form.
     */
    public enum StaticLandingEnum {
        ANNOUNCEMENT("Announcements", R.drawable.ic_landing_card_announcment, "#ccd0006f"),
        TRAINING("Trainings", R.drawable.ic_landing_card_training, "#cc72246c"),
        CERTIFICATE("Certifications & Rankings", R.drawable.ic_landing_card_certificate, "#cc0077c8"),
        LIBRARY("Library", R.drawable.ic_landing_card_library, "#cc007672"),
        COMMUNICATIONS("Communications", R.drawable.ic_landing_card_communications, "#ff7e00");

        private String menuName, colorCode;
        private int icon;

        StaticLandingEnum(String menuName, int icon, String colorCode) {
            this.menuName = menuName;
            this.colorCode = colorCode;
            this.icon = icon;
        }

        public String getColorCode() {
            return colorCode;
        }

        public int getIcon() {
            return icon;
        }

        public String getMenuName() {
            return menuName;
        }
    }

    private void setupViews() {
        preferences = PreferenceStore.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.app_title));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Cards appear in this array's order, which matches the enum's declaration order.
        StaticLandingEnum[] items = new StaticLandingEnum[]{
                StaticLandingEnum.ANNOUNCEMENT, StaticLandingEnum.TRAINING,
                StaticLandingEnum.CERTIFICATE, StaticLandingEnum.LIBRARY, StaticLandingEnum.COMMUNICATIONS
        };
        LandingCardAdapter adapter = new LandingCardAdapter(this, items);
        recyclerView.setAdapter(adapter);
        // Only a value of exactly 1 allows composing ideas; user must already be set, or this line
        // throws.
        canComposeIdea = user.isCan_compose_idea() == 1;
    }

    /**
     * Back goes through registerDownloadReceiver instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        registerDownloadReceiver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_landing_screen);
        user = getLoggedInUser();
        setupViews();
    }

    /**
     * Starts the dashboard without finishing this screen, so back returns to the cards.
     */
    @Override
    public void onSuccess(StaticLandingEnum data) {
        Intent i = new Intent(this, DashboardActivity.class);
        i.putExtra("static_landing_enum", data);
        i.putExtra("is_from_landing", Boolean.TRUE);
        startActivity(i);
    }

    @Override
    public void onFailure(StaticLandingEnum data) {}
}
