package com.selvitra.notification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.BaseActivity;
import app.util.NetworkUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.model.UserModel;
import com.selvitra.notification.models.NotificationListModel;

import java.util.HashMap;

/**
 * Shows the full text of one notification passed in from NotificationListActivity. An unread
 * notification is first reported as viewed to the server, and a read one is shown at once.
 */
public class NotificationDetailActivity extends BaseActivity {
    private PreferenceStore prefs;
    private NotificationListModel notification;
    private TextView noResultTv;
    private UserModel user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        prefs = PreferenceStore.getInstance(this);
        setupToolbar("Notifications", "");
        user = getLoggedInUser();
        // onCreate reads is_read from this extra straight away, so the extra must be present.
        notification = getIntent().getParcelableExtra("notification_data");
        noResultTv = (TextView) findViewById(R.id.no_result_tv);
        // Only the string "0" means unread. Any other value, null included, skips the server call.
        if ("0".equals(notification.getIs_read()))
            requestDetails(54);
        else {
            showDetails();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showDetails() {
        noResultTv.setVisibility(View.GONE);
        findViewById(R.id.main_view).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.notifi_details)).setText(notification.getWeb_message());
        // The badge is decremented and the broadcast sent only for an unread notification. It is
        // then set to "1", so a second call does not decrement again.
        if ("0".equals(notification.getIs_read())) {
            int count = prefs.getInt("notification_info");
            // Stored unread badge count, for example 5 becomes 4.
            prefs.putInt("notification_info", count - 1);
            // Lets the list screen mark its selected row read without reloading the page.
            LocalBroadcastManager.getInstance(NotificationDetailActivity.this)
                    .sendBroadcast(new Intent("notification_dataset_changed"));
            notification.setIsRead("1");
        }
    }

    private void requestDetails(int requestType) {

        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        showLoading();
        HashMap<String, String> apiHeaders = new HashMap<>();

        Class responseClass = null;
        String apiEndPoint = "";

        switch (requestType) {

            case 54:
                responseClass = BaseResponseModel.class;
                // The notification id is sent as a header.
                apiHeaders.put("notificationId", notification.getId()+"");
                apiEndPoint = "viewNotification";
                break;
        }

        NetworkEngine.init(NotificationDetailActivity.this)
                .setResponseClass(responseClass)
                .setEndpoint(apiEndPoint)
                .setRequestCode(requestType)
                .setHeaders(apiHeaders)
                .setHandler(this)
                .execute();

    }

    @Override
    public void onResult(Object mObject, boolean isSuccess, int requestType) {
        hideLoading();

        // On failure, mObject is treated as the error message.
        if (!isSuccess) {
            showSnackbarMessage((String) mObject + "");
            return;
        }

        switch (requestType) {

            case 54:
                BaseResponseModel responseModel = (BaseResponseModel) mObject;
                try {
                    // Status 1 is the only case that shows the text and updates the badge.
                    if (responseModel.getStatus() == 1) {
                        showDetails();
                    } else {
                        noResultTv.setVisibility(View.VISIBLE);
                        showSnackbarMessage(responseModel.getMessage() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }
}
