/*
 * Click handler tied to one activity type entry. On a tap it hands the captured entry to the
 * adapter's listener through deliverActivityType.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.ActivityTypeListResponseModel.ActivityTypeResultData;

class ActivityTypeItemClickListener implements View.OnClickListener {
    final ActivityTypeAdapter2 adapter;
    final ActivityTypeResultData data;

    ActivityTypeItemClickListener(ActivityTypeAdapter2 adapter, ActivityTypeResultData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // The listener is read on each click, not at construction, so one set later still receives
        // taps. With none set, the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.deliverActivityType(data);
        }
    }
}
