/*
 * Click handler for one activity-type row. It passes the item at its stored position in the
 * adapter's activityTypes list, cast to ActivityTypeResultData, to the adapter's listener, and
 * does nothing when no listener is set.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.ActivityTypeListResponseModel;

class ActivityTypeClickListener implements View.OnClickListener {

    final ActivityTypeAdapter owner;
    final int position;

    ActivityTypeClickListener(ActivityTypeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if(owner.listener != null){
            owner.listener.deliverActivityType((ActivityTypeListResponseModel.ActivityTypeResultData) owner.activityTypes.get(position));
        }
    }
}
