/*
 * Sends one course-bookmark request for each start intent. onHandleIntent copies the course id,
 * origin and category type into fields, and requestBookmark sends the id and origin through
 * NetworkEngine to "courseBookMarks". onResult turns a status-1 reply into a local
 * "va_book_mark_updated" broadcast. The fields are the only link between the request and its
 * callback, and categoryType is stored only so it can be echoed in the broadcast. When the device
 * is offline or the call fails, nothing is reported.
 */
package com.selvitra.vitualacademy.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.callback.ResultListener;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.selvitra.vitualacademy.models.ManageVABookMarkResponseModel;

import java.util.HashMap;

public class ManageVABookMarkService extends IntentService implements ResultListener {
    private int courseId;
    private int courseOrigin;
    private int categoryType;

    public ManageVABookMarkService() {
        super(ManageVABookMarkService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // A null intent skips these reads, so the fields keep the values from the previous
            // intent, or 0 on first use.
            courseId = intent.getIntExtra("course_id", 0);
            courseOrigin = intent.getIntExtra("course_origin", 0);
            categoryType = intent.getIntExtra("category_type", 0);
        }
        requestBookmark(113);
    }

    private void requestBookmark(int reqCode) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        Class clsClass = null;
        String endpoint = "";
        HashMap<String, String> headers = new HashMap<>();

        // 113 is the only case here, and the same number in onResult routes the reply back to this
        // branch. Header values are the ints turned into strings, e.g. courseId 42 becomes "42".
        switch (reqCode) {
            case 113:
                clsClass = ManageVABookMarkResponseModel.class;
                headers.put("course_id", "" + courseId);
                headers.put("course_origin", "" + courseOrigin);
                endpoint = "courseBookMarks";
                break;
        }
        NetworkEngine.init(this)
                .setResponseClass(clsClass)
                .setEndpoint(endpoint)
                .setRequestCode(reqCode)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onResult(Object result, boolean success, int reqCode) {

        if (!success) {
            return;
        }

        switch (reqCode) {
            case 113:
                ManageVABookMarkResponseModel model = (ManageVABookMarkResponseModel) result;
                try {
                    // Only status 1 produces a broadcast. A null resultData throws inside the try,
                    // the exception is logged, and no broadcast goes out.
                    if (model.getStatus() == 1) {
                        ManageVABookMarkResponseModel.ManageVABookMarkResultData data = model.getResultData();
                        Intent intent = new Intent("va_book_mark_updated")
                                .putExtra("is_bookmared", data.isIs_bookmarked())
                                .putExtra("category_type", categoryType);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
