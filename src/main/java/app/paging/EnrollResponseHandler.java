/*
 * Handles the server reply to an enrollment request sent by EnrollNowApi, branching on the request
 * code passed back with it. For code 97 it may show a confirmation toast, for code 99 it opens the
 * returned redirect link in a viewing app, and any other code is ignored. The category and
 * entry-point flag fixed at construction decide whether the toast appears.
 */
package app.paging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.network.callback.ResultListener;

import com.base.model.BaseResponseModel;
import com.selvitra.R;
import com.selvitra.preboarding.models.EnrollNowResponseModel;

final class EnrollResponseHandler implements ResultListener {
    final int enrollType;
    final boolean isFromEnrollNow;
    final Context context;

       EnrollResponseHandler(int enrollType, boolean isFromEnrollNow, Context context) {
        this.enrollType = enrollType;
        this.isFromEnrollNow = isFromEnrollNow;
        this.context = context;
    }

    @Override
           public void onResult(Object response, boolean isSuccess, int requestType) {
        if (requestType == 97) {
            try {
                BaseResponseModel baseResponse = (BaseResponseModel) response;
                if (baseResponse.getStatus() == 1) {
                    // The toast shows only for categories 2 and 3 on the enroll-now path; category
                    // 1, or any call not from enroll now, succeeds silently.
                    if ((enrollType == 3 && isFromEnrollNow) ||
                            (enrollType == 2 && isFromEnrollNow)) {
                        Toast.makeText(context, R.string.enterprise_enrollnow_response_toast, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                // Any exception in the branch, such as a failed cast of the response, is logged
                // and reported with the generic error toast.
                e.printStackTrace();
                Toast.makeText(context, context.getString(R.string.api_response_error), Toast.LENGTH_LONG).show();
            }
        } else if (requestType == 99) {
            try {
                EnrollNowResponseModel enrollNowResponse = (EnrollNowResponseModel) response;
                // A status other than 1, or an empty or null link, leaves the reply without
                // effect; a null result object throws and reaches the catch below.
                if (enrollNowResponse.getStatus() == 1 &&
                        !TextUtils.isEmpty(enrollNowResponse.getResultData().getRedirect_link())) {
                    String url = enrollNowResponse.getResultData().getRedirect_link();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, context.getString(R.string.api_response_error), Toast.LENGTH_LONG).show();
            }
        }
    }
}
