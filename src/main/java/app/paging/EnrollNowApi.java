/*
 * Sends an enrollment request built from form data saved earlier in preferences, adding category
 * and course, and routes the reply to an EnrollResponseHandler holding the same category and flag.
 * The map comes from the "captured_intent_data" key that IntentCaptureDialogFragment writes on
 * submit, so that dialog must have been submitted first.
 */
package app.paging;

import android.content.Context;

import app.util.AppUtils;

import api.urls.UrlBuilder;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.preboarding.models.EnrollNowResponseModel;

import java.util.HashMap;
import java.util.Map;

public  class EnrollNowApi {

    public static void sendEnrollment(Context context, int categoryId, int courseId, boolean isFromEnrollNow) {
        // Previously captured form data
        Map params = AppUtils.jsonToMap(PreferenceStore
                .getInstance(context)
                .getString("captured_intent_data"));

        // Add category and course info
        params.put("course_type", categoryId + "");
        params.put("course_id", courseId != 0 ? courseId + "" : "");

        // Determine response type and endpoint
        Class<?> responseType = isFromEnrollNow ?
                EnrollNowResponseModel.class :
                BaseResponseModel.class;

        // Only category 1 on the enroll-now path uses "enroll.php" with request code 99; category
        // 2 on that path, or any call from elsewhere, uses UrlBuilder's URL and code 97.
        String endpoint = categoryId == 1 && isFromEnrollNow ?
                "enroll.php" :
                UrlBuilder.getUrl(97, categoryId);

        // Send the request
        NetworkEngine.init(context)
                .setResponseClass(responseType)
                .setEndpoint(endpoint)
                .setHeaders(new HashMap<String, String>(params))
                .setRequestCode(categoryId == 1 && isFromEnrollNow ? 99 : 97)
                .setHandler(new EnrollResponseHandler(categoryId, isFromEnrollNow, context))
                .sendRequest(UrlBuilder.getBaseUrl(categoryId));
    }
}
