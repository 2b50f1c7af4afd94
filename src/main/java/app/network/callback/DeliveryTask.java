/*
 * Runnable that VolleyDeliveryListener posts to the UI thread to hand a response to the owner's
 * listener. A BaseResponseModel with code 108 is not delivered; instead it hides the loader and
 * logs the user out with the server's message.
 */
package app.network.callback;

import android.annotation.SuppressLint;

import app.ui.BaseActivity;

import com.base.model.BaseResponseModel;

class DeliveryTask implements Runnable {
    final VolleyDeliveryListener owner;
    final Object data;
    final BaseActivity activity;

    DeliveryTask(VolleyDeliveryListener owner, Object data, BaseActivity activity) {
        this.owner = owner;
        this.data = data;
        this.activity = activity;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void run() {
        if (data instanceof BaseResponseModel) {
            final BaseResponseModel response=(BaseResponseModel)data;
            // Response code 108 ends the session and sends the user back to login
            if(response.getCode() != 108){
                owner.deliver(data, true, owner.requestCode);
            } else{
                activity.hideLoading();
                activity.logout(response.getMessage());
            }
        } else {
            // Results that are not a BaseResponseModel are passed on as successes with no code
            // check.
            owner.deliver(data, true, owner.requestCode);
        }
    }
}
