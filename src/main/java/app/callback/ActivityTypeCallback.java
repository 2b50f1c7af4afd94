/*
 * Callback interface that receives one activity-type result entry through deliverActivityType.
 */
package app.callback;

import com.selvitra.model.ActivityTypeListResponseModel;

public interface ActivityTypeCallback {
    void deliverActivityType(ActivityTypeListResponseModel.ActivityTypeResultData activityType);
}
