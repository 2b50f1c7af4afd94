/*
 * Background IntentService that sends the request to mark a message as important and reports the
 * result through a local broadcast. onHandleIntent copies the message id and the inbox/sent flag
 * into fields, and callApiForCode reads them to build the request. NetworkEngine then calls
 * onResult on this same object, which reads the returned flag and broadcasts it under the action
 * message_mark_updated. Nothing is sent while the device is offline.
 */
package com.selvitra.message.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.callback.ResultListener;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.selvitra.model.ManageImportantMessageResponseModel;

import java.util.HashMap;

public class ManageImportantMessageService extends IntentService implements ResultListener
{
    /**
     * Set by onHandleIntent before each request and read by callApiForCode when it builds the
     * headers. They hold only the latest intent's values.
     */
    private String messageId;private boolean isInbox;

    public ManageImportantMessageService() {
        super(ManageImportantMessageService.class.getSimpleName());
    }


    private void callApiForCode(int code) {

        // When offline it returns at once, so onResult never runs and no broadcast goes out.
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        HashMap<String, String> headerParams = new HashMap<>();
        String endpoint = "";
        Class responseClass = null;

        // 76 is the only code handled. It is also passed to setRequestCode, and onResult expects the
        // same 76 back as resultCode.
        switch (code) {
            // request code for marking a message as important
            case 76: {
                responseClass = ManageImportantMessageResponseModel.class;
                endpoint = "manageImpMessage";
                headerParams.put("message_id",messageId);
                // is_inbox true sends the type inbox, and false sends sent.
                headerParams.put("type",isInbox?"inbox":"sent");
            }
            break;
        }
        NetworkEngine
                .init(this)
                .setResponseClass(responseClass)
                .setEndpoint(endpoint)
                .setRequestCode(code)
                .setHeaders(headerParams)
                .setHandler(this)
                .execute();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent!=null)
        {
            messageId = intent.getStringExtra("message_id");
            // A missing is_inbox extra defaults to true, so the request goes out as inbox. With a
            // null intent, both fields keep the previous request's values.
            isInbox = intent.getBooleanExtra("is_inbox",true);
        }
        callApiForCode(76);
    }

    @Override
    public void onResult(Object resultData, boolean status, int resultCode) {
        // A failed call ends here without a broadcast.
        if (!status) {
            return;
        }

        switch (resultCode)
        {
            case 76:
            {
                ManageImportantMessageResponseModel responseModel = (ManageImportantMessageResponseModel) resultData;
                try {
                    // Only status 1 leads to the broadcast. Any other status, or an exception
                    // while reading the model (for example a null result payload), ends with just
                    // a stack trace.
                    if (responseModel.getStatus() == 1) {
                        ManageImportantMessageResponseModel.ManageImportantMessageResultData markImportant = responseModel.getResultData();
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("message_mark_updated").putExtra("is_doubt",markImportant.isIs_doubt()));

                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            break;
        }
    }


}
