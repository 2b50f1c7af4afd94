/*
 * Follows the same flow for course ratings. onHandleIntent stores the course id, origin, category
 * type and rating from the intent. requestStarMark sends the id, origin and rating to "addRatings"
 * under request code 114. onResult then broadcasts "va_star_mark_updated" with the rating the
 * server returned. categoryType is stored but never put in the broadcast, so receivers learn only
 * the new rating. Calls that fail or run offline end without any report.
 */
package com.selvitra.vitualacademy.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.callback.ResultListener;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.selvitra.vitualacademy.models.ManageVAStarMarkResponseModel;

import java.util.HashMap;

public class ManageVAStarMarkService extends IntentService implements ResultListener {
    private int courseId;
    private int courseOrigin;
    private int categoryType;
    private int ratings;

    public ManageVAStarMarkService() {
        super(ManageVAStarMarkService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            courseId = intent.getIntExtra("course_id", 0);
            courseOrigin = intent.getIntExtra("course_origin", 0);
            categoryType = intent.getIntExtra("category_type", 0);
            // If the intent has no "ratings" extra, the rating sent is 0.
            ratings = intent.getIntExtra("ratings", 0);
        }
        requestStarMark(114);
    }

    private void requestStarMark(int reqCode) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        Class clsClass = null;
        String endpoint = "";
        HashMap<String, String> headers = new HashMap<>();

        switch (reqCode) {
            case 114:
                clsClass = ManageVAStarMarkResponseModel.class;
                headers.put("course_id", "" + courseId);
                headers.put("course_origin", "" + courseOrigin);
                headers.put("ratings", "" + ratings);
                endpoint = "addRatings";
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
            case 114:
                ManageVAStarMarkResponseModel model = (ManageVAStarMarkResponseModel) result;
                try {
                    if (model.getStatus() == 1) {
                        ManageVAStarMarkResponseModel.ManageVAStarMarkResultData data = model.getResultData();
                        // The server returns the rating as a string, which is parsed here, e.g.
                        // "4" becomes 4. A non-numeric or null value throws, is caught below, and
                        // no broadcast is sent.
                        Intent intent = new Intent("va_star_mark_updated")
                                .putExtra("ratings", Integer.parseInt(data.getRatings()));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
