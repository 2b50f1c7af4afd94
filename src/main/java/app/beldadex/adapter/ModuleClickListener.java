package app.beldadex.adapter;

import android.view.View;

import com.selvitra.beldadex.activities.BeldaDexActivity;
import com.selvitra.beldadex.models.ContentListModel;

/**
 * Opens the tapped content through the host activity. The adapter's context must be a
 * BeldaDexActivity, or this cast throws ClassCastException.
 */
class ModuleClickListener implements View.OnClickListener {

    final ModuleContentAdapter adapter;
    final ContentListModel model;

    ModuleClickListener(ModuleContentAdapter adapter, ContentListModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ((BeldaDexActivity) adapter.context).openContent(model);
    }
}
