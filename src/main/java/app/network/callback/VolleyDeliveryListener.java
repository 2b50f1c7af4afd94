/*
 * Volley listener that routes results to a ResultListener tagged with its request code. When the
 * context is a BaseActivity, successes are posted to that activity's UI thread through
 * DeliveryTask, which also handles session code 108. Other contexts get successes directly, and
 * errors are mapped by ErrorMapper and delivered at once.
 */
package app.network.callback;

import android.content.Context;

import app.ui.BaseActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.network.ErrorMapper;

public class VolleyDeliveryListener<T> implements Response.Listener<T>, Response.ErrorListener {

    private ResultListener listener;
    /**
     * Package-private so that DeliveryTask can read it as owner.requestCode.
     */
    int requestCode;
    private final Context context;

    public VolleyDeliveryListener(Context context, ResultListener resultListener1, int requestCode) {
        this.requestCode = requestCode;
        this.listener = resultListener1;
        this.context = context;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        deliver(ErrorMapper.map(error), false, requestCode);
    }

    @Override
    public void onResponse(T response) {
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            // A finishing activity gets no delivery, so no UI callback runs against a closing
            // screen.
            if (activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new DeliveryTask(this, response, activity));
        } else {
            deliver(response, true, requestCode);
        }
    }

    /**
     * Shared by the direct paths and DeliveryTask; a null listener drops the result.
     */
    final void deliver(Object newResult, boolean isSucess, int which) {
        if (listener == null) {
            return;
        }
        listener.onResult(newResult, isSucess, which);
    }
}
