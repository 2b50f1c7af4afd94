/*
 * Click handler for a live class's reminder view that passes the live class captured at bind time
 * to the hosting fragment's showAlarmOptions. It acts only when the adapter's fragment is a
 * LiveClassFragment; any other fragment or null makes the click a no-op.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.LiveClassResponseModel;

import app.course.LiveClassFragment;

class LiveClassInfoClickListener implements View.OnClickListener {
    final LiveClassAdapter adapter;
    /**
     * Captured when the row is bound, so the click uses that row's live class and does not look it
     * up again in the adapter's list.
     */
    final LiveClassResponseModel.LiveClassResultData liveClass;

    LiveClassInfoClickListener(LiveClassAdapter adapter, LiveClassResponseModel.LiveClassResultData liveClass) {
        this.adapter = adapter;
        this.liveClass = liveClass;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment != null && adapter.fragment instanceof LiveClassFragment) {
            LiveClassFragment fragment = (LiveClassFragment) adapter.fragment;
            fragment.showAlarmOptions(liveClass);
        }
    }
}
