/*
 * Shared base for the landing and dashboard screens: it builds the toolbar menu, shows message and
 * notification counts read from preferences, and routes menu taps to other screens or web pages.
 * onCreate loads the preference store and four boolean resource flags, and onCreateOptionsMenu
 * combines those flags with the concrete subclass type to decide which items show. While the
 * screen is resumed, a local broadcast receiver listens for counter updates and the counter
 * service is started; onPause removes the receiver again. A double-press exit helper keeps its own
 * timestamp.
 */
package com.selvitra.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.persistence.AppState;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.notification.service.NotifcationMessageCounterUpdateService;

/**
 * A utility activity to add the action bar items incl. notification count.
 */
public class BaseActivity extends app.ui.BaseActivity {

    /**
     * Set in onCreate; the menu and item handlers read app_type and base_url from it, so they rely
     * on onCreate having run first.
     */
    public PreferenceStore appStore;

    /**
     * Epoch milliseconds of the last registerDownloadReceiver call; it starts at 0, so the first
     * call shows the toast.
     */
    private long lastBackPressMillis = 0;

    /**
     * These feature switches come from boolean resources in onCreate and are combined with the
     * subclass type when the menu is built.
     */
    private boolean visitsEsicRequired;
    private boolean messagingIconRequired;
    private boolean aboutRequired;
    private boolean helpRequired;

    /**
     * Registered in onResume and unregistered in onPause for the "notification_counters_updated"
     * local broadcast.
     */
    BroadcastReceiver notificationReceiver = new ProfileUpdateReceiver(this);

    /**
     * Shared by the message and notification action views, so a tap on either custom badge view
     * reaches this listener.
     */
    View.OnClickListener menuClickListener = new MenuItemClickListener(this);

    private void registerNotificationReceiver() {
        IntentFilter intentFilter = new IntentFilter("notification_counters_updated");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, intentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appStore = PreferenceStore.getInstance(this);
        // Every activity extending this class marks the app state as DASHBOARD when it is created.
        appStore.setAppState(AppState.DASHBOARD);

        visitsEsicRequired = getResources().getBoolean(R.bool.isVisitsEsicRequired);
        messagingIconRequired = getResources().getBoolean(R.bool.isMessagingIconRequired);
        aboutRequired = getResources().getBoolean(R.bool.isAboutRequired);
        helpRequired = getResources().getBoolean(R.bool.isHelpRequired);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.landing_menu, menu);

        // Visibility depends on which subclass this is; an activity that is neither type hides
        // every item from here down to version.
        final boolean isDynamic = this instanceof DynamicLandingScreenActivity;
        final boolean isStatic = this instanceof StaticLandingScreenActivity;


        menu.findItem(R.id.mIvisits).setVisible(visitsEsicRequired && isDynamic);
        // Support always shows on the static screen but shows on the dynamic screen only with
        // visits enabled; for example, dynamic with visitsEsicRequired false hides it.
        menu.findItem(R.id.support).setVisible((visitsEsicRequired && isDynamic) || isStatic);
        menu.findItem(R.id.about_us).setVisible(isDynamic && aboutRequired);
        menu.findItem(R.id.logout).setVisible(isDynamic || isStatic);
        menu.findItem(R.id.help).setVisible((isDynamic || isStatic) && helpRequired);
        menu.findItem(R.id.edit_profile).setVisible(isDynamic || isStatic);
        menu.findItem(R.id.version).setVisible(isStatic);

        MenuItem messgeItem = menu.findItem(R.id.message_count_item);
        // The message counter is hidden for the els flavour string or a ULS app_type, both
        // compared ignoring case; otherwise it follows messagingIconRequired and gets the badge
        // view.
        if ("els".equalsIgnoreCase(getString(R.string.flavour_elsa)) || appStore.getString("app_type").equalsIgnoreCase("ULS")) {
            messgeItem.setVisible(false);
        } else {
            messgeItem.setVisible(messagingIconRequired);
            androidx.core.view.MenuItemCompat.setActionView(messgeItem, R.layout.update_count);
            androidx.core.view.MenuItemCompat.getActionView(messgeItem).setOnClickListener(menuClickListener);
            TextView textView = null;

            int count = PreferenceStore.getInstance(this).getInt("message_counter");
            textView = androidx.core.view.MenuItemCompat.getActionView(messgeItem)
                    .findViewById(R.id.count);
            ((ImageView) androidx.core.view.MenuItemCompat.getActionView(messgeItem).findViewById(R.id.imgMenu)).setImageResource(R.drawable.ic_message_toolbar);
            // The badge shows the message_counter value and is hidden at zero or below; for
            // example, 3 shows "3" and 0 hides it.
            textView.setText("" + count);
            textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        // Unlike the message item, the notification item gets its badge whatever the flavour or
        // app type, with its count read from notification_info.
        MenuItem notifcationItems = menu.findItem(R.id.notifi_count_item);
        androidx.core.view.MenuItemCompat.setActionView(notifcationItems, R.layout.update_count);
        androidx.core.view.MenuItemCompat.getActionView(notifcationItems).setOnClickListener(menuClickListener);
        TextView textViewNotification = null;

        int count = PreferenceStore.getInstance(this).getInt("notification_info");
        textViewNotification = androidx.core.view.MenuItemCompat.getActionView(notifcationItems)
                .findViewById(R.id.count);
        ((ImageView) androidx.core.view.MenuItemCompat.getActionView(notifcationItems).findViewById(R.id.imgMenu)).setImageResource(R.drawable.ic_notifications_toolbar);
        textViewNotification.setText("" + count);
        textViewNotification.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        MenuItem menuItem = menu.findItem(R.id.account_item);
        // The account item appears only on DashboardActivity (or its subclasses) when app_type is
        // not ELS, ignoring case.
        if (this instanceof DashboardActivity && !appStore.getString("app_type").equalsIgnoreCase("ELS"))
            menuItem.setVisible(true);
        else
            menuItem.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.account_item) {
            startActivity(new Intent(this, AccountsActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.edit_profile) {
            // Started for a result; the reply reaches onActivityResult tagged with request code
            // 10768.
            startActivityForResult(new Intent(this, com.selvitra.ui.activity.EditProfileActivity.class), 10768);
            return true;
        } else if (item.getItemId() == R.id.about_us) {
            // The path is appended directly to base_url, so base_url must end with a slash to give
            // a well-formed URL.
            Uri uri = Uri.parse(appStore.getString("base_url") + "AboutUs/about");
            openWebPage(uri);
            return true;
        } else if (item.getItemId() == R.id.help) {
            Uri uri = Uri.parse(PreferenceStore.getInstance(this).getString("base_url") + "AboutUs/help");
            openWebPage(uri);
            return true;
        } else if (item.getItemId() == R.id.logout) {
            showLogoutDialog();
            return true;
        } else if (item.getItemId() == R.id.mIvisits) {
            startActivity(new Intent(this, VisitsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.support) {

            startActivity(new Intent(this, com.selvitra.ui.activity.SupportActivity.class));
            return true;
        } else if (item.getItemId() == R.id.version) {

            // Unlike about and help, version opens inside WebviewActivity with a title instead of
            // going through openWebPage.
            String url = PreferenceStore.getInstance(this).getString("base_url") + "AboutUs/version";
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("title", getString(R.string.version_title));
            intent.putExtra("web_url", url);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so the receiver is active only between resume
        // and pause.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        registerNotificationReceiver();
        // Each resume starts NotifcationMessageCounterUpdateService again.
        startService(new Intent(this, NotifcationMessageCounterUpdateService.class));
    }

    /**
     * Double-press exit: it finishes only if the previous call was under 2000 ms ago and otherwise
     * shows press_back_msg. For example, with a previous call at 10,000 ms, a call at 11,500 ms
     * finishes, but one at 12,500 ms only toasts.
     */
    public void registerDownloadReceiver() {

        if ((lastBackPressMillis + 2000) > System.currentTimeMillis()) {
            finish();
        } else {
            Toast.makeText(getBaseContext(), getString(R.string.press_back_msg), Toast.LENGTH_SHORT).show();
        }
        // Updated on both branches, so the two-second window always counts from the latest press.
        lastBackPressMillis = System.currentTimeMillis();
    }
}
