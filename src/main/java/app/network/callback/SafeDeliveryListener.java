/*
 * Volley listener that forwards each result to a ResultListener, tagged with the request code
 * given at construction. Errors are converted by ErrorMapper.map and sent with isSucess false.
 * Successes are passed unchanged.
 */
package app.network.callback;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.network.ErrorMapper;

public class SafeDeliveryListener<T> implements Response.Listener<T>, Response.ErrorListener {

    private ResultListener listener;
    private int requestCode;
    private Context context;

    public SafeDeliveryListener(Context context, ResultListener resultListener1, int requestCode) {
        this.requestCode = requestCode;
        this.listener = resultListener1;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(listener == null)
            return;
        else{
            listener.onResult(ErrorMapper.map(error), false, requestCode);
        }
    }

    @Override
    public void onResponse(T response) {
        // A null context also drops the response, while onErrorResponse only checks the listener.
        if (context == null || listener == null) {
            return;
        } else {
            // If the listener throws while handling a success, the same response is delivered
            // again with isSucess false, so the listener runs its failure path.
            try {
                listener.onResult(response, true, requestCode);
            } catch(Exception ex){
                ex.printStackTrace();
                listener.onResult(response, false, requestCode);
            }
        }
    }
}
