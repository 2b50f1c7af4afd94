/*
 * Sends one content access record to the server when started with the matching sync code.
 * onHandleIntent checks the network and the "sync_data" extra, then stores the request model and
 * access duration in fields. sendRequest reads those fields to build headers for the
 * "contentAccessLog" endpoint and registers this service as the NetworkEngine handler. onResult
 * then broadcasts the returned completion percentage locally, but only when the response succeeds
 * with status 1.
 */
package com.selvitra.datasync;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.callback.ResultListener;
import app.util.ErrorLogger;
import app.util.NetworkUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.selvitra.contentviewer.models.NotesModelResponseModel;
import com.selvitra.test.models.RequestTestListingModel;

import java.util.HashMap;

public class ContentAccessSync extends IntentService implements ResultListener {

    /**
     * Starters must put this value in the "sync_data" extra. A missing extra reads as 0, which
     * does not match 4, so nothing is sent. The field is not final, so any code can change the
     * expected value.
     */
    public static int syncDataCode = 4;

    /**
     * Filled from the intent in onHandleIntent just before sendRequest runs, so each request uses
     * the values from the intent being handled.
     */
    private RequestTestListingModel requestModel;
    private String accessDuration;


    public ContentAccessSync() {
        super(ContentAccessSync.class.getSimpleName());
    }

    private void sendRequest(int requestTag) {

        // The network is checked again here, so going offline after onHandleIntent's check simply
        // sends nothing.
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }

        HashMap<String, String> headers = new HashMap<>();
        Class responseClass = null;
        String endPoint = "";

        switch (requestTag) {

            // Tag 33 selects the access log request here and in onResult. The same number is also
            // passed to setRequestCode.
            case 33://Note: request for user all access log
                endPoint = "contentAccessLog";
                responseClass = NotesModelResponseModel.class;
                // If the intent had no "sync_data_modle" parcelable, requestModel is null and this
                // throws. The exception reaches onHandleIntent's catch, which logs it.
                headers.put("notes_id", requestModel.getNotesId());
                headers.put("content_id", requestModel.getContentId());
                headers.put("access_duration", accessDuration);
                break;


        }

        // setHandler(this) makes this service the listener, so onResult receives the outcome and
        // switches on the code given to setRequestCode.
        NetworkEngine.init(this)
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestTag)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {

            if (NetworkUtils.isNetworkConnected(this)) {

                int dataCode = intent.getIntExtra("sync_data", 0);

                if (dataCode == syncDataCode) {

                    requestModel = intent.getParcelableExtra("sync_data_modle");
                    accessDuration = intent.getStringExtra("access_duration_data");
                    sendRequest(33);

                }
            }


        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }


    @Override
    public void onResult(Object response, boolean isSuccess, int requestType) {

        // Failed requests end here, so no broadcast is sent and nothing is retried.
        if (!isSuccess) {
            return;
        }

        switch (requestType) {


            case 33:

                NotesModelResponseModel responseModel = (NotesModelResponseModel) response;

                try {

                    // The same response object is read as a BaseResponseModel only to get its
                    // status. If it is not one, the cast throws inside the try and the trace is
                    // printed.
                    BaseResponseModel baseResponseModel = (BaseResponseModel) response;


                    if (baseResponseModel.getStatus() == 1) {

                        // Receivers registered for "completeion_update" (spelled as here) get the
                        // percentage from the response's result data in the "percentage" extra.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("completeion_update")
                                .putExtra("percentage", responseModel.getResultData().getCompletion_percentage()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


        }

    }


}
