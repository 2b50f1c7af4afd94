/*
 * Opens the dashboard for the offline library on click. It passes an activity-type record built
 * here, along with the landing flag.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.view.View;

import com.selvitra.model.ActivityTypeListResponseModel;

class OfflineLibraryListener implements View.OnClickListener {
    final DynamicLandingScreenActivity activity;

    OfflineLibraryListener(DynamicLandingScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityTypeListResponseModel.ActivityTypeResultData activityTypeResult =
                new ActivityTypeListResponseModel.ActivityTypeResultData();
        // Only is_filter and the activity type are set; the dashboard gets the record through the
        // activity_type_result_data extra.
        activityTypeResult.setIs_filter("0");
        activityTypeResult.setActivity_type("offline library");

        Intent dashboardIntent = new Intent(activity, DashboardActivity.class);
        dashboardIntent.putExtra("activity_type_result_data", activityTypeResult);
        dashboardIntent.putExtra("is_from_landing", Boolean.TRUE);
        activity.startActivity(dashboardIntent);
    }
}
