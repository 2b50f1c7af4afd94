/*
 * Sends a test's answers to the server in the background and announces the outcome to the app
 * through a local broadcast. onHandleIntent copies the content id, time taken and answer payload
 * from the intent into fields, then publishAnswers reads those fields to build the request for
 * code 40. onResult maps the reply's status to a 1 or 0 extra on the broadcast. The fields are the
 * only link between the two steps, so they must be set before publishAnswers runs.
 */
package com.selvitra.test;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.callback.ResultListener;
import app.util.NetworkUtils;
import app.util.ErrorLogger;
import com.base.network.NetworkEngine;
import com.selvitra.test.models.TestResponseModel;

import java.util.HashMap;

public class PublishAssessmentAnswerService extends IntentService implements ResultListener {


    private static final String SERVICE_NAME = "PublishAssessmentAnswerService";

    private String contentId;
    private String testTimeTaken;
    private String questionsAnswers;



    public PublishAssessmentAnswerService(){
        super(SERVICE_NAME);
    }

    private void publishAnswers(int requestCode){
        // Checked here as well as in onHandleIntent; with no connection the method returns
        // silently and no broadcast is ever sent, so listeners get no reply.
        if (!NetworkUtils.isNetworkConnected(this)){
            return;
        }
        Class<?> classType=null;
        String url="";
        HashMap<String, String> params = new HashMap<>();


        switch (requestCode) {
            // request code of the save-answers call
            case 40:
                url = "saveAnswers";
                classType = TestResponseModel.class;
                params.put("content_id", contentId);
                params.put("time_taken", testTimeTaken);
                params.put("question", questionsAnswers);
                break;
        }

        // The parameter map goes to setHeaders, not to a body or parameter setter, so content_id,
        // time_taken and question are handed to the engine as headers.
        NetworkEngine.init(this)
                .setResponseClass(classType)
                .setEndpoint(url)
                .setRequestCode(requestCode)
                .setHeaders(params)
                .setHandler(this)
                .execute();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (!NetworkUtils.isNetworkConnected(this)){
                return;
            }
            contentId=intent.getStringExtra("content_id");
            testTimeTaken=intent.getStringExtra("test_time_taken");
            // The extra key is read exactly as spelled here; a sender using any other spelling
            // leaves questionsAnswers null.
            questionsAnswers=intent.getStringExtra("questins_answeres");
            publishAnswers(40);
        }catch (Exception e){
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onResult(Object result, boolean success, int requestCode) {

        // A failed call produces no broadcast at all, so a receiver sees the same silence as when
        // nothing was sent.
        if(!success)
            return;
        switch (requestCode) {
            case 40:
                TestResponseModel testResponseModel = (TestResponseModel) result;
                try {

                    Intent intent = new Intent("assessment_asnwers_published");
                    // Any status other than 1 is reported as 0.
                    if(testResponseModel.getStatus()==1){
                        intent.putExtra("status", 1);
                    }else{
                        intent.putExtra("status", 0);
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }

    }
}
