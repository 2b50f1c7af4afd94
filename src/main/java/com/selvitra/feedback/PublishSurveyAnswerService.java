/*
 * Sends a user's survey answers to the "saveSurveyAnswer" endpoint when the device is online.
 * onHandleIntent copies the survey id, the answers and the final-attempt flag from the intent into
 * fields. sendRequest turns those fields into request headers. onResult then broadcasts
 * "survey_answer_published" locally with a status of 1 or 0 and the survey id, so listeners can
 * tell which survey's result arrived. A failed request broadcasts nothing.
 */
package com.selvitra.feedback;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.callback.ResultListener;
import app.util.ErrorLogger;
import app.util.NetworkUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;

import java.util.HashMap;

public class PublishSurveyAnswerService extends IntentService implements ResultListener {
	private static final String TAG = PublishSurveyAnswerService.class.getSimpleName();

	/**
	 * Set from each intent before sendRequest. onResult reads surveyId again to tag its broadcast.
	 */
	private String surveyId, surveyAnswers;

	private boolean isFinalAttempt;

	public PublishSurveyAnswerService() {
		super(TAG);
	}

	private void sendRequest(int requestTag) {

		if (!NetworkUtils.isNetworkConnected(this)) {
			return;
		}

		HashMap<String, String> headers = new HashMap<>();
		Class responseClass = null;
		String endPoint = "";

		switch (requestTag) {

			case 70:
				endPoint = "saveSurveyAnswer";
				responseClass = BaseResponseModel.class;
				// The header is added only for a final attempt. Otherwise it is left out entirely
				// rather than sent as "0".
				if (isFinalAttempt) {
					headers.put("is_final_attempt", "1");
				}
				headers.put("content_id", surveyId);
				// The whole answers string from the intent is sent under the "question" header.
				headers.put("question", surveyAnswers);
				break;


		}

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

				// A missing extra counts as not final.
				isFinalAttempt = intent.getBooleanExtra("is_final_attempt", false);
				surveyId = intent.getStringExtra("survey_id");
				surveyAnswers = intent.getStringExtra("survey_answers");

				sendRequest(70);

			}


		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void onResult(Object response, boolean isSuccess, int requestType) {

		if (!isSuccess) {
			return;
		}

		switch (requestType) {


			case 70:

				BaseResponseModel responseModel = (BaseResponseModel) response;

				try {

					Intent intent = new Intent("survey_answer_published");

					// Any status other than 1, including error codes, is reported to receivers as
					// 0.
					if (responseModel.getStatus() == 1) {
						intent.putExtra("status", 1);
					} else {
						intent.putExtra("status", 0);
					}
					intent.putExtra("survey_id", surveyId);

					LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


				} catch (Exception e) {
					e.printStackTrace();
				}

				break;


		}

	}
}
