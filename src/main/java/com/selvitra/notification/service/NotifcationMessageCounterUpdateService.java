package com.selvitra.notification.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.callback.ResultListener;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.model.CourseListResponseModel;

import java.util.HashMap;

/**
 * Fetches the unread notification and message counts, which come with the course list, stores
 * them as "notification_info" and "message_counter" and broadcasts
 * "notification_counters_updated" locally so the toolbar badges refresh.
 */
public class NotifcationMessageCounterUpdateService extends IntentService implements ResultListener {

    public NotifcationMessageCounterUpdateService() {
        super(NotifcationMessageCounterUpdateService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Offline nothing is sent, and the badges keep their stored counts.
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        NetworkEngine.init(this)
                .setResponseClass(CourseListResponseModel.class)
                .setEndpoint("courseList")
                .setRequestCode(1)
                .setHeaders(new HashMap<String, String>())
                .setHandler(this)
                .execute();
    }

    @Override
    public void onResult(Object result, boolean success, int requestCode) {
        // A failed request leaves the stored counts as they are.
        if (!success) {
            return;
        }
        CourseListResponseModel model = (CourseListResponseModel) result;
        if (model == null || model.getStatus() != 1 || model.getResultData() == null) {
            return;
        }
        PreferenceStore prefs = PreferenceStore.getInstance(this);
        prefs.put("notification_info", model.getResultData().getUnread_notification());
        prefs.put("message_counter", model.getResultData().getUnread_messages());
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("notification_counters_updated"));
    }
}
