/*
 * Bottom-navigation listener for the static tutorial screen that opens one of four web pages in
 * WebviewActivity. Each case appends a fixed path to the activity's baseUrl and passes that URL
 * and a localized title as the "web_url" and "title" extras.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selvitra.R;

class TutorialMenuListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final StaticTutorialActivity activity;

    TutorialMenuListener(StaticTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        // Ids other than these four cases match no branch, so nothing is opened for them.
        switch (item.getItemId()) {
            case R.id.about:
                // The path is joined directly to baseUrl, so baseUrl must end with a slash; for
                // example, a base ending in "app/" gives "app/AboutUs/about".
                String aboutURL = activity.baseUrl + "AboutUs/about";
                intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("title", activity.getString(R.string.left_menu_about_us));
                intent.putExtra("web_url", aboutURL);
                activity.startActivity(intent);
                break;
            case R.id.features:
                String featuresURL = activity.baseUrl + "AboutUs/features";
                intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("title", activity.getString(R.string.features_title));
                intent.putExtra("web_url", featuresURL);
                activity.startActivity(intent);
                break;
            case R.id.support:
                String supportURL = activity.baseUrl + "AboutUs/support";
                intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("title", activity.getString(R.string.support_title));
                intent.putExtra("web_url", supportURL);
                activity.startActivity(intent);
                break;
            case R.id.version:
                String versionURL = activity.baseUrl + "AboutUs/version";
                intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("title", activity.getString(R.string.version_title));
                intent.putExtra("web_url", versionURL);
                activity.startActivity(intent);
                break;
        }
        // Returning true for every item, unmatched ids included, tells the bottom bar to show the
        // tapped item as selected.
        return true;

    }
}
